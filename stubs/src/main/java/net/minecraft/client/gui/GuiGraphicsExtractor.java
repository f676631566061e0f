package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import net.minecraft.network.chat.Component;

/** Stand-in for the game's GUI drawing: paints into an image at the given GUI scale. */
public class GuiGraphicsExtractor {

    private final Graphics2D g;

    public GuiGraphicsExtractor(BufferedImage image, int guiScale) {
        g = image.createGraphics();
        g.scale(guiScale, guiScale);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    public void fill(int x1, int y1, int x2, int y2, int argb) {
        g.setColor(new Color(argb, true));
        g.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void enableScissor(int x1, int y1, int x2, int y2) {
        g.setClip(x1, y1, x2 - x1, y2 - y1);
    }

    public void disableScissor() {
        g.setClip(null);
    }

    /** Draws {@code text} with its top-left corner at (x, y). */
    public void drawString(Font font, Component text, int x, int y, int argb) {
        g.setFont(font.awt(text));
        g.setColor(new Color(argb, true));
        g.drawString(Font.shown(text.getString()), x, y + g.getFontMetrics().getAscent());
    }
}
