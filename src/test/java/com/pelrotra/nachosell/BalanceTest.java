/*
 * Checks which surface Balance reads, and at what value, on client state built by hand: a sidebar
 * score, the team prefix, boss bars and the tab footer. All tests share one NachoConfig and one
 * Minecraft, so world rebuilds the player, level and GUI and resets the balance settings before
 * each test.
 */
package com.pelrotra.nachosell;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.scores.DisplaySlot;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Balance read as the game's client state shows it. */
class BalanceTest {

    private final Minecraft mc = Minecraft.getInstance();
    private final NachoConfig cfg = NachoConfig.get();
    private Scoreboard board;
    private Objective sidebar;

    @BeforeEach
    void world() {
        NachoConfig defaults = new NachoConfig();
        cfg.balanceEnabled = true;
        cfg.balanceRegex = defaults.balanceRegex;
        cfg.balanceLineRegex = "";
        cfg.balanceSource = "auto";
        cfg.balanceSourceByServer.clear();
        // Off, so a chat reply captured in an earlier test is not preferred over the surfaces;
        // only the chat-reply test turns it on.
        cfg.balExactFromBal = false;
        mc.player = new LocalPlayer();
        mc.player.team = new PlayerTeam();
        mc.level = new ClientLevel();
        mc.gui = new Gui();
        mc.currentServer = null;
        board = mc.level.getScoreboard();
        sidebar = new Objective(Component.literal("Stats"), null);
        board.setDisplayObjective(DisplaySlot.SIDEBAR, sidebar);
    }

    private void money(String team, String boss, String footer) {
        mc.player.team.setPlayerPrefix(Component.literal(team));
        // Each call adds a bar under a new random id, so bars from earlier calls in the same test
        // stay shown.
        mc.gui.hud.getBossOverlay().show(UUID.randomUUID(), Component.literal(boss));
        mc.gui.hud.getTabList().setFooter(Component.literal(footer));
    }

    @Test
    void autoTakesTheFirstSurfaceThatParsesInBalanceOrder() {
        // The amount sits in the score's display text, source sidebar:value, and the read text
        // "$12,345" comes without the §6 colour code.
        board.setScore(sidebar, "Purse", 0, Component.literal("\u00A76$12,345"));
        money("\u00A7a$4.2K ", "Vault $1.5M", "Welcome");
        Balance.Reading r = Balance.read(mc);
        assertEquals("$12,345", r.text());
        assertEquals(12345, r.value());
        assertEquals("sidebar:value", r.source());

        // With the sidebar hidden, the prefix "$4.2K " is found first; once the prefix holds no
        // amount, the boss bar's "$1.5M" is read, with M scaling 1.5 to 1,500,000.
        board.setDisplayObjective(DisplaySlot.SIDEBAR, null);
        assertEquals("team:prefix", Balance.read(mc).source());
        mc.player.team.setPlayerPrefix(Component.literal("VIP"));
        assertEquals(1_500_000, Balance.read(mc).value());
    }

    @Test
    void lineFilterSkipsOtherLinesIgnoringCase() {
        board.setScore(sidebar, "Tokens: $50", 0, null);
        money("", "", "Bank: $1.5M");
        // "BANK" finds "Bank: $1.5M" despite the case, so the footer is read and the sidebar's
        // "Tokens: $50", held in the score name, is skipped.
        cfg.balanceLineRegex = "BANK";
        assertEquals("tab:footer", Balance.read(mc).source());
    }

    @Test
    void serverPinOverridesGlobalPinIgnoringCase() {
        money("$4.2K", "$1.5M", "$250");
        cfg.balanceSource = "BossBar";
        assertEquals("bossbar", Balance.read(mc).source());

        // Pins match source ids ignoring case, and the pin is stored under the trimmed address, so
        // the padded address finds it; another server falls back to the global pin.
        cfg.balanceSourceByServer.put("play.example.net", "Tab:Footer");
        mc.currentServer = new ServerData(" play.example.net ");
        assertEquals("tab:footer", Balance.read(mc).source());
        mc.currentServer = new ServerData("other.example.net");
        assertEquals("bossbar", Balance.read(mc).source());

        cfg.balanceSource = "sidebar:value";
        // A pin to a surface that shows no amount gives null rather than another surface's amount.
        assertNull(Balance.read(mc));
    }

    @Test
    void disabledOrInvalidAmountRegexFindsNothing() {
        money("$4.2K", "$1.5M", "$250");
        cfg.balanceEnabled = false;
        assertNull(Balance.read(mc));
        assertTrue(Balance.report(mc).isEmpty());
        cfg.balanceEnabled = true;
        // A regex that does not compile ends reading just as disabling does, and no exception
        // reaches the caller.
        cfg.balanceRegex = "([";
        assertNull(Balance.read(mc));
        assertTrue(Balance.report(mc).isEmpty());
    }

    @Test
    void chatReplyIsPreferredOnlyWhileFresh() throws InterruptedException {
        board.setScore(sidebar, "Purse", 0, Component.literal("$12,345"));
        cfg.balExactFromBal = true;
        String replyRegex = cfg.balExactRegex;
        cfg.balExactRegex = "(\\d+)";
        Balance.onMessage(Component.literal("You have 500 coins"));
        // Although this regex finds "500", the test expects no capture from this message.
        assertFalse(Balance.hasExact());

        cfg.balExactRegex = replyRegex;
        Balance.onMessage(Component.literal("Your balance: $1,234.56"));
        // While fresh, the captured 1,234.56 outranks the sidebar's $12,345 and reports the source
        // bal:exact.
        assertEquals(new Balance.Reading("$1,234.56", 1234.56, "bal:exact"), Balance.read(mc));

        cfg.balExactFreshMs = 0;
        // With freshness set to zero, the capture is stale once time has passed, so the sidebar is
        // read again.
        Thread.sleep(1100);
        assertEquals("sidebar:value", Balance.read(mc).source());
    }

    @Test
    void reportListsARepeatWithinOneSurfaceOnceAndStopsAt24Rows() {
        board.setScore(sidebar, "A", 0, Component.literal("$5"));
        board.setScore(sidebar, "B", 0, Component.literal("$5"));
        // "$5" shows on two sidebar surfaces, value and row; each surface lists the repeat once,
        // which gives two rows instead of four.
        assertEquals(2, Balance.report(mc).size());

        Objective top = new Objective(Component.literal("Top"), v -> Component.literal("$" + v));
        for (int i = 1; i <= 30; i++) board.setScore(top, "P" + i, i, null);
        board.setDisplayObjective(DisplaySlot.SIDEBAR, top);
        assertEquals(24, Balance.report(mc).size());
    }

    @Test
    void parseAmountReadsSuffixesAndRejectsNonNumbers() {
        // Commas are dropped, and K, M or B in either case scale by a thousand, a million or a
        // billion, so "4.2K" is 4,200; a blank, a bare suffix or letters give null.
        assertEquals(1234.5, Earnings.parseAmount("1,234.50"));
        assertEquals(4200, Earnings.parseAmount("4.2K"));
        assertEquals(1_500_000, Earnings.parseAmount("1.5m"));
        assertEquals(2_000_000_000, Earnings.parseAmount("2B"));
        assertNull(Earnings.parseAmount(" "));
        assertNull(Earnings.parseAmount("K"));
        assertNull(Earnings.parseAmount("abc"));
    }
}
