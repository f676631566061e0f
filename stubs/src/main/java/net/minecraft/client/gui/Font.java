package net.minecraft.client.gui;

import java.awt.font.FontRenderContext;

import net.minecraft.network.chat.Component;

/** Stand-in for the game's font renderer: measures text with java.awt font metrics. */
public class Font {

    private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);
    private static final java.awt.Font DEFAULT = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 9);
    private static final java.awt.Font UNIFORM = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 9);

    /** The awt font that draws the game font named in the text's style. */
    java.awt.Font awt(Component text) {
        return "minecraft:uniform".equals(text.font()) ? UNIFORM : DEFAULT;
    }

    /** The text as drawn: "§" formatting codes style the text and are not shown. */
    static String shown(String s) {
        return s.replaceAll("\u00A7.", "");
    }

    public int width(String s) {
        return width(Component.literal(s));
    }

    public int width(Component text) {
        return (int) Math.ceil(awt(text).getStringBounds(shown(text.getString()), CONTEXT).getWidth());
    }
}
