package net.fc.ec3;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

/** The NachoLabs look: panel surfaces, dividers, and text in the active font. */
public final class Theme {

    /** The font that text is drawn and measured in; panels set it each frame. */
    public static NachoFont activeFont = NachoFont.DEFAULT;

    private Theme() {}

    /** {@code s} without its "§" formatting codes. */
    public static String strip(String s) {
        return s == null ? "" : s.replaceAll("\u00A7.", "");
    }

    /** A panel surface: the header and footer bars. */
    public static void surface(GuiGraphicsExtractor g, int x1, int y1, int x2, int y2) {
        g.fill(x1, y1, x2, y2, 0xF0181B22);
    }

    /** A one-pixel rule. */
    public static void divider(GuiGraphicsExtractor g, int x, int y, int w) {
        g.fill(x, y, x + w, y + 1, 0x33FFFFFF);
    }

    /** Text in the active font, its top-left corner at (x, y). */
    public static void text(GuiGraphicsExtractor g, Font font, String s, int x, int y, int color) {
        g.drawString(font, styled(s), x, y, color);
    }

    /** Text that ends at {@code rightX}. */
    public static void textRight(GuiGraphicsExtractor g, Font font, String s, int rightX, int y, int color) {
        text(g, font, s, rightX - width(font, s), y, color);
    }

    /** The width of {@code s} in the active font. */
    public static int width(Font font, String s) {
        return font.width(styled(s));
    }

    private static Component styled(String s) {
        return Component.literal(s).withFont(activeFont.id);
    }
}
