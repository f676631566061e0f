package net.minecraft.network.chat;

/** Stand-in for the game's text component: a literal text and the font its style names. */
public class Component {

    private final String text;
    private final String font;

    private Component(String text, String font) {
        this.text = text;
        this.font = font;
    }

    public static Component literal(String text) {
        return new Component(text, "minecraft:default");
    }

    public String getString() {
        return text;
    }

    /** This text styled to draw in the font with the id {@code font}. */
    public Component withFont(String font) {
        return new Component(text, font);
    }

    public String font() {
        return font;
    }
}
