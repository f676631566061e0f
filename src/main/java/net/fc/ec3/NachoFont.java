package net.fc.ec3;

/** The fonts the game ships that panel text can be drawn in. */
public enum NachoFont {
    DEFAULT("minecraft:default"),
    UNIFORM("minecraft:uniform");

    /** The game's id for this font. */
    public final String id;

    NachoFont(String id) {
        this.id = id;
    }

    /** The font named {@code name}, in any case; a blank or unknown name gives {@link #DEFAULT}. */
    public static NachoFont resolve(String name) {
        for (NachoFont f : values()) {
            if (f.name().equalsIgnoreCase(name)) return f;
        }
        return DEFAULT;
    }
}
