/*
 * Drives BalancePanel the way the game does, through setScreen, drawn frames and mouse events, to
 * check Panel's footer layout, scrolling and click mapping, and the pins that a row click or Auto
 * writes. Before each test the pins, player, level and server are reset and one frame is drawn.
 */
package net.fc.ec3.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;

import com.pelrotra.nachosell.BalancePanel;
import com.pelrotra.nachosell.NachoConfig;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.scores.DisplaySlot;
import net.minecraft.world.scores.Objective;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Panel's layout and input rules, and pinning, through the balance panel as the game shows it. */
class PanelTest {

    private final Minecraft mc = Minecraft.getInstance();
    private final NachoConfig cfg = NachoConfig.get();
    private Panel panel;

    @BeforeEach
    void open() {
        cfg.balanceSource = "auto";
        cfg.balanceSourceByServer.clear();
        mc.player = new LocalPlayer();
        mc.level = new ClientLevel();
        mc.currentServer = new ServerData("play.example.net");
        // Each score shows as "$n" on two surfaces, "sidebar:value" then "sidebar:row".
        Objective top = new Objective(Component.literal("Top"), v -> Component.literal("$" + v));
        // Thirty scores fill the report's 24 rows, 432 pixels at 18 each, so the content outgrows
        // the body and can scroll.
        for (int i = 1; i <= 30; i++) mc.level.getScoreboard().setScore(top, "P" + i, i, null);
        mc.level.getScoreboard().setDisplayObjective(DisplaySlot.SIDEBAR, top);
        panel = new BalancePanel();
        mc.setScreen(panel);
        // BalancePanel takes its rows in extractRenderState, so clicks match nothing until a frame
        // has been drawn.
        frame();
    }

    private void frame() {
        // Placing the mouse at (-1, -1) keeps it off every row and button.
        panel.extractRenderState(new GuiGraphicsExtractor(
                new BufferedImage(mc.width, mc.height, BufferedImage.TYPE_INT_ARGB), 1), -1, -1, 0);
    }

    private void click(double x, double y) {
        panel.mouseClicked(new MouseButtonEvent(x, y, 0), false);
    }

    private void click(Panel.Btn b) {
        // One pixel inside the button's corner, so the click lands on the button.
        click(b.x + 1, b.y + 1);
    }

    @Test
    void footerFlowsIntoRowsWithCloseParkedRightOfTheTopRow() {
        for (int i = 0; i < 8; i++) panel.addButton("Button " + i, () -> {});
        frame();
        Panel.Btn close = panel.buttons.get(1);
        Panel.Btn last = panel.buttons.get(panel.buttons.size() - 1);
        // Eight more buttons overflow one footer row, so the footer grows, the body stops 6 pixels
        // above it, and Close stays at the right edge of the top row.
        assertTrue(panel.footerHeight() > Panel.FOOTER_H);
        assertEquals(panel.height - panel.footerHeight() - 6, panel.bodyBottom);
        assertEquals(panel.width - Panel.PAD - close.w, close.x);
        assertEquals(panel.buttons.get(0).y, close.y);
        assertTrue(last.y > close.y);

        click(close);
        // Close runs onClose, which clears the game's screen.
        assertNull(mc.screen);
    }

    @Test
    void rowClickInContentSpacePinsItsSourceAndAutoDropsThePin() throws Exception {
        panel.scroll = 20;
        // Content y 22 is the second row, "sidebar:row"; without the scroll it would be the first.
        click(30, panel.bodyTop + 2);
        // On a server, the pin is kept under the server's address and saved to
        // config/nachosell.json at once.
        assertEquals("sidebar:row", cfg.balanceSourceByServer.get("play.example.net"));
        assertTrue(Files.readString(Path.of("config", "nachosell.json")).contains("sidebar:row"));
        // Auto pins null, which drops the server's entry.
        click(panel.buttons.get(0));
        assertFalse(cfg.balanceSourceByServer.containsKey("play.example.net"));

        mc.currentServer = null;
        // With no server, the same click sets the global pin, and Auto puts back "auto".
        click(30, panel.bodyTop + 2);
        assertEquals("sidebar:row", cfg.balanceSource);
        click(panel.buttons.get(0));
        assertEquals("auto", cfg.balanceSource);
    }

    @Test
    void wheelScrollIsClampedToTheContent() {
        // The furthest scroll is the content height less the body height.
        double max = panel.contentHeight() - (panel.bodyBottom - panel.bodyTop);
        panel.mouseScrolled(0, 0, 0, -1);
        // One notch down, scrollY -1, moves 26 pixels; a hundred notches either way stop at the
        // end or at 0.
        assertEquals(26, panel.scroll);
        panel.mouseScrolled(0, 0, 0, -100);
        assertEquals(max, panel.scroll);
        panel.mouseScrolled(0, 0, 0, 100);
        assertEquals(0, panel.scroll);
    }
}
