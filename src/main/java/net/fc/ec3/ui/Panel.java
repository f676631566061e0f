package net.fc.ec3.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.fc.ec3.EC3Client;
import net.fc.ec3.NachoFont;
import net.fc.ec3.Theme;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;
import org.lwjgl.glfw.GLFW;

/**
 * Base class for NachoLabs panel screens: a branded header with title, subtitle
 * and the player's own coordinates, a clipped scrollable content region, and a
 * footer of buttons. Subclasses supply the subtitle and paint their content
 * inside the region handed to {@link #drawContent}.
 */
public abstract class Panel extends Screen {

    protected static final int PAD = 14;
    protected static final int HEADER_H = 46;
    protected static final int FOOTER_H = 34;

    /** A footer button. {@link #active} renders it highlighted when true. */
    public static final class Btn {
        public int x, y, w, h;
        public final Supplier<String> label;
        public final Runnable onClick;
        public Supplier<Boolean> active = () -> false;

        Btn(Supplier<String> label, Runnable onClick) {
            this.label = label;
            this.onClick = onClick;
        }
    }

    protected final List<Btn> buttons = new ArrayList<>();
    protected int bodyTop;
    protected int bodyBottom;
    protected double scroll = 0;

    protected Panel(String title) {
        super(Component.literal(title));
    }

    @Override
    public boolean isPauseScreen() {
        // The world keeps running while this screen is open.
        return false;
    }

    // ------------------------------------------------------------- overridable

    /** Text shown under the NACHOLABS header. */
    protected abstract String subtitle();

    /** Total height of the scrollable content, regardless of viewport size. */
    protected abstract int contentHeight();

    /**
     * Paint the content. (x, y, w) describe the content column rectangle in screen space;
     * the region from bodyTop to bodyBottom is scissored and scrolled via {@code scroll}.
     */
    protected abstract void drawContent(GuiGraphicsExtractor g, int x, int y, int w, int mouseX, int mouseY);

    /** Handle a click inside the content region; contentY is content-space (scroll-adjusted). */
    protected boolean clickContent(double mouseX, double contentY, int button) {
        return false;
    }

    protected Btn addButton(Supplier<String> label, Runnable onClick) {
        Btn b = new Btn(label, onClick);
        buttons.add(b);
        return b;
    }

    protected Btn addButton(String label, Runnable onClick) {
        return addButton(() -> label, onClick);
    }

    // --- Optional sub-header: a fixed, non-scrolling bar below the NACHOLABS header ---
    // Never scrolls, and the content region starts below it.

    /** Total pixel height of the sub-header; 0 (default) means no sub-header. */
    protected int subHeaderHeight() {
        return 0;
    }

    /** Draw the sub-header at (x,y) with width w. Only called when {@link #subHeaderHeight} > 0. */
    protected void drawSubHeader(GuiGraphicsExtractor g, int x, int y, int w, int mouseX, int mouseY) {
    }

    /** Handle a click in the sub-header rectangle. */
    protected boolean clickSubHeader(double mouseX, double mouseY, int button) {
        return false;
    }

    /** Top y of the sub-header rectangle. Override if a screen needs extra padding above it. */
    protected int subHeaderTop() {
        return HEADER_H + 6;
    }

    @Override
    protected void init() {
        bodyTop = subHeaderTop() + subHeaderHeight();
        // footerHeight() still reflects the previous layout here (one row on first open). The
        // render pass corrects bodyBottom once the footer has been flowed.
        bodyBottom = height - footerHeight() - 6;
        layoutFooter();
    }

    /** Flow footer buttons across rows, parking any "Close" at the far right. */
    protected void layoutFooter() {
        final int GAP = 6;
        final int ROW_H = 22;
        int avail = width - PAD * 2;
        Btn close = null;
        List<Btn> flow = new ArrayList<>();
        for (Btn b : buttons) {
            String text = Theme.strip(b.label.get());
            // Buttons are at least 56px wide. Text 30px wide gives 56, and text 60px wide gives
            // 78.
            b.w = Math.max(56, font.width(text) + 18);
            b.h = 18;
            // Close is matched on the label with formatting stripped, so a styled "Close" is still
            // parked at the right.
            if ("Close".equals(text)) close = b; else flow.add(b);
        }
        // The first pass only counts rows so that footerHeight(), and thus the top row's y, is
        // known before any button is placed.
        int rows = 1, used = 0;
        // Room for Close, plus a 10px gap, is kept free only on the first row, where Close is
        // parked.
        int reserve = close == null ? 0 : close.w + 10;
        for (Btn b : flow) {
            int limit = avail - (rows == 1 ? reserve : 0);
            // The used > 0 check lets a button wider than the limit sit alone on a row instead of
            // forcing an empty row before it.
            if (used > 0 && used + b.w + GAP > limit) { rows++; used = 0; }
            used += b.w + GAP;
        }
        footerRows = rows;
        int y = height - footerHeight() + 8, x = PAD, row = 1;
        used = 0;
        for (Btn b : flow) {
            int limit = avail - (row == 1 ? reserve : 0);
            if (used > 0 && used + b.w + GAP > limit) { row++; used = 0; x = PAD; y += ROW_H; }
            b.x = x; b.y = y;
            x += b.w + GAP;
            used += b.w + GAP;
        }
        if (close != null) {
            close.x = width - PAD - close.w;
            close.y = height - footerHeight() + 8;
        }
    }

    private int footerRows = 1;

    protected int footerHeight() {
        // Each extra row adds ROW_H (22). Three rows give 34 + 2 * 22 = 78.
        return FOOTER_H + (footerRows - 1) * 22;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        // The font is re-resolved from config every frame, so a config change applies without
        // reopening the screen.
        Theme.activeFont = NachoFont.resolve(EC3Client.CONFIG.nachoFontMenu);
        // Labels are suppliers and can change width between frames, so the footer is re-flowed on
        // every frame. The row count it yields sets footerHeight(), so bodyBottom must be
        // recomputed after it, never before.
        layoutFooter();
        bodyBottom = height - footerHeight() - 6;

        // Dim the world so text reads even mid-game.
        g.fill(0, 0, width, height, 0xD0000000);

        // Header bar.
        Theme.surface(g, 0, 0, width, HEADER_H);
        g.fill(0, 0, 2, HEADER_H, 0xFFFFB84A);
        Theme.text(g, font, "\u00A7lNACHOLABS", PAD, 12, 0xFFFFB84A);
        Theme.text(g, font, subtitle(), PAD, 26, 0xFFAAB0BC);
        if (showSelfCoords() && minecraft != null && minecraft.player != null) {
            Vec3 p = minecraft.player.position();
            // Block coordinates: floor puts x = -3.7 in block -4, where a cast would give -3.
            String coords = String.format("\u00A77you \u00A7f%d %d %d",
                    (int) Math.floor(p.x), (int) Math.floor(p.y), (int) Math.floor(p.z));
            Theme.textRight(g, font, coords, width - PAD, 12, 0xFFFFFFFF);
        }
        Theme.textRight(g, font, headerStatus(), width - PAD, 26, 0xFFAAB0BC);
        Theme.divider(g, 0, HEADER_H, width);

        // Sub-header: fixed, never scrolls.
        if (subHeaderHeight() > 0) {
            drawSubHeader(g, PAD, subHeaderTop(), width - PAD * 2, mouseX, mouseY);
        }

        // Scrollable content, clipped between the sub-header and the footer.
        int contentH = contentHeight();
        int viewH = bodyBottom - bodyTop;
        double maxScroll = Math.max(0, contentH - viewH);
        // Content can shrink or the window can resize, which would leave scroll past the end. Only
        // the upper bound needs clamping here.
        if (scroll > maxScroll) scroll = maxScroll;
        g.enableScissor(0, bodyTop, width, bodyBottom);
        drawContent(g, PAD, bodyTop - (int) scroll, width - PAD * 2, mouseX, mouseY);
        g.disableScissor();

        // Scrollbar, when content overflows.
        if (contentH > viewH) {
            // The long product keeps viewH squared from overflowing int. viewH 200 and contentH
            // 800 give a 50px thumb, never less than 20.
            int barH = Math.max(20, (int) ((long) viewH * viewH / contentH));
            // The max(1.0, ...) keeps the division defined when maxScroll is 0.
            int barY = bodyTop + (int) (scroll * (viewH - barH) / Math.max(1.0, maxScroll));
            g.fill(width - 5, bodyTop, width - 3, bodyBottom, 0x14FFFFFF);
            g.fill(width - 5, barY, width - 3, barY + barH, 0x80FFB84A);
        }

        // Footer.
        Theme.divider(g, 0, height - footerHeight(), width);
        Theme.surface(g, 0, height - footerHeight() + 1, width, height);
        for (Btn b : buttons) drawButton(g, b, mouseX, mouseY);
    }

    /** Right-aligned status line in the header. */
    protected String headerStatus() {
        return "";
    }

    /**
     * Whether the header shows your own coordinates. Override to false when a
     * screen should not show them.
     */
    protected boolean showSelfCoords() {
        return true;
    }

    private void drawButton(GuiGraphicsExtractor g, Btn b, int mouseX, int mouseY) {
        boolean hover = mouseX >= b.x && mouseX < b.x + b.w && mouseY >= b.y && mouseY < b.y + b.h;
        boolean on = b.active.get();
        int bg = on ? 0x26FFB84A : hover ? 0x1AFFFFFF : 0x0DFFFFFF;
        g.fill(b.x, b.y, b.x + b.w, b.y + b.h, bg);
        if (on) g.fill(b.x, b.y, b.x + 2, b.y + b.h, 0xFFFFD24A);
        String label = b.label.get();
        int tw = Theme.width(font, label);
        Theme.text(g, font, label, b.x + (b.w - tw) / 2, b.y + 5,
                on ? 0xFFFFD24A : hover ? 0xFFFFFFFF : 0xFFAAB0BC);
    }

    // ------------------------------------------------------------- input

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubled) {
        double mx = event.x(), my = event.y();
        // Buttons are tested first, so a button click is never passed to the sub-header or the
        // content.
        for (Btn b : buttons) {
            if (mx >= b.x && mx < b.x + b.w && my >= b.y && my < b.y + b.h) {
                b.onClick.run();
                return true;
            }
        }
        if (subHeaderHeight() > 0
                && my >= subHeaderTop() && my < bodyTop
                && clickSubHeader(mx, my, event.button())) {
            return true;
        }
        if (my >= bodyTop && my < bodyBottom) {
            // This converts to content space. A click at y 150 with bodyTop 60 and scroll 40 gives
            // contentY 130.
            if (clickContent(mx, my - bodyTop + scroll, event.button())) return true;
        }
        return super.mouseClicked(event, doubled);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        int key = event.key();
        // Left and Right are consumed even when flipPage does nothing.
        if (key == GLFW.GLFW_KEY_LEFT) { flipPage(-1); return true; }
        if (key == GLFW.GLFW_KEY_RIGHT) { flipPage(1); return true; }
        return super.keyPressed(event);
    }

    /**
     * Move to the adjacent page. dir is -1 (previous) or 1 (next). Default is a
     * no-op; override on screens that support paging.
     */
    protected void flipPage(int dir) {
    }

    /**
     * Index of this page. Negative, the default, means the page does not
     * participate in paging.
     */
    protected int pageIndex() {
        return -1;
    }

    @Override
    public boolean mouseScrolled(double mx, double my, double sx, double sy) {
        int viewH = bodyBottom - bodyTop;
        double max = Math.max(0, contentHeight() - viewH);
        // A positive sy (wheel up) moves the view up, by 26px per notch, clamped to 0..max. The
        // event is always consumed.
        scroll = Math.max(0, Math.min(max, scroll - sy * 26));
        return true;
    }

    // ------------------------------------------------------------- helpers

    /** Draw a row background with an optional left accent stripe. */
    protected void row(GuiGraphicsExtractor g, int x, int y, int w, int h, boolean hover, boolean active, int stripe) {
        g.fill(x, y, x + w, y + h, active ? 0x26FFB84A : hover ? 0x1AFFFFFF : 0x0DFFFFFF);
        if (stripe != 0) g.fill(x, y, x + 3, y + h, stripe);
    }

    protected boolean hovering(int x, int y, int w, int h, int mouseX, int mouseY) {
        // The body check keeps rows that are scrolled under the header or footer from showing
        // hover, since they are clipped there.
        return mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + h
                && mouseY >= bodyTop && mouseY < bodyBottom;
    }
}
