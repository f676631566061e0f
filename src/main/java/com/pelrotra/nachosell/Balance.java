package com.pelrotra.nachosell;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.BossHealthOverlay;
import net.minecraft.client.gui.components.PlayerTabOverlay;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.network.chat.Component;
import net.minecraft.world.scores.DisplaySlot;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.PlayerScoreEntry;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;

/**
 * Server-agnostic balance detection.
 *
 * <p>It scrapes the client-side text surfaces that can show a balance —
 * scoreboard sidebar / below-name / tab-list, the player's team prefix/suffix, the tab-list
 * entry name, tab header/footer lines, and the boss-bar title — then extracts a number using
 * configurable regexes (an amount regex and an optional surrounding-line filter).</p>
 *
 * <p>Besides the per-surface heuristic, a <em>server-exact</em> mode reads the value from a
 * balance chat reply ({@link #onMessage}), stored with a timestamp and preferred by
 * {@link #read} while it is still fresh.</p>
 */
public final class Balance {

    private Balance() {}

    /**
     * One labeled line of text gathered from the client state. {@code source} is a stable id
     * used for the per-server source override (e.g. "team:prefix", "sidebar:line").
     */
    public record Candidate(String source, String text) {}

    /**
     * A resolved balance reading: the matched money text, its numeric value, and which surface
     * produced it.
     */
    public record Reading(String text, double value, String source) {}

    private static String clean(String s) {
        // Removes each "§" together with the one character after it, so formatting codes cannot
        // split a number such as "1§a,000".
        return s == null ? "" : s.replaceAll("§.", "").trim();
    }

    private static String clean(Component c) {
        return c == null ? "" : clean(c.getString());
    }

    /**
     * Gathers the displayed text surfaces that might show the balance. Every collection is
     * wrapped in try/catch and any miss is skipped silently, so a server that doesn't render a
     * given surface never breaks detection.
     */
    public static List<Candidate> candidates(Minecraft mc) {
        List<Candidate> out = new ArrayList<>();
        if (mc.player == null || mc.level == null) return out;

        // scoreboard surfaces (sidebar / below-name / tab list)
        Scoreboard board = mc.level.getScoreboard();
        // This order sets priority in auto mode: read returns the first candidate that parses, so
        // a sidebar match wins over below-name, tab list, team, tab entry, header/footer and boss
        // bars.
        for (DisplaySlot slot : new DisplaySlot[]{DisplaySlot.SIDEBAR, DisplaySlot.BELOW_NAME, DisplaySlot.LIST}) {
            Objective obj = safeDisplayObjective(board, slot);
            if (obj == null) continue;
            String tag = slot.name().toLowerCase();
            add(out, tag + ":title", clean(obj.getDisplayName()));
            for (PlayerScoreEntry entry : safeScores(board, obj)) {
                String name = clean(entry.ownerName());
                String value = renderValue(entry, obj);
                // Emit the owner name, the displayed value and both together as separate
                // candidates.
                add(out, tag + ":line", name);
                // Lines with no rendered value yield only the name candidate, which avoids a bare
                // trailing-space row.
                if (!value.isEmpty()) {
                    add(out, tag + ":value", value);
                    add(out, tag + ":row", (name + " " + value).trim());
                }
            }
        }

        // the player's team prefix/suffix
        try {
            PlayerTeam team = mc.player.getTeam();
            if (team != null) {
                add(out, "team:prefix", clean(team.getPlayerPrefix()));
                add(out, "team:suffix", clean(team.getPlayerSuffix()));
            }
        } catch (Exception ignored) {}

        // the self tab-list entry's display name
        try {
            ClientPacketListener conn = mc.getConnection();
            if (conn != null) {
                PlayerInfo info = conn.getPlayerInfo(mc.player.getUUID());
                if (info != null) add(out, "tab:name", clean(info.getTabListDisplayName()));
            }
        } catch (Exception ignored) {}

        // tab-list header/footer
        try {
            PlayerTabOverlay tab = mc.gui.hud.getTabList();
            add(out, "tab:header", clean(componentField(tab, "header")));
            add(out, "tab:footer", clean(componentField(tab, "footer")));
        } catch (Exception ignored) {}

        // boss-bar titles
        try {
            BossHealthOverlay boss = mc.gui.hud.getBossOverlay();
            for (String s : bossBarNames(boss)) add(out, "bossbar", s);
        } catch (Exception ignored) {}

        return out;
    }

    private static void add(List<Candidate> out, String source, String text) {
        if (text != null && !text.isBlank()) out.add(new Candidate(source, text));
    }

    private static Objective safeDisplayObjective(Scoreboard board, DisplaySlot slot) {
        try { return board.getDisplayObjective(slot); } catch (Exception e) { return null; }
    }

    private static List<PlayerScoreEntry> safeScores(Scoreboard board, Objective obj) {
        // A failed lookup gives an empty list, so that slot contributes only its title.
        try { return new ArrayList<>(board.listPlayerScores(obj)); } catch (Exception e) { return List.of(); }
    }

    private static String renderValue(PlayerScoreEntry entry, Objective obj) {
        try {
            // Prefers a custom per-entry display, then the objective's number format, and finally
            // the raw integer score.
            if (entry.display() != null) return clean(entry.display());
        } catch (Exception ignored) {}
        try {
            return clean(entry.formatValue(obj.numberFormat()));
        } catch (Exception ignored) {}
        try { return String.valueOf(entry.value()); } catch (Exception e) { return ""; }
    }

    /** Reads a private {@link Component} field off an object (tab list header/footer). */
    private static Component componentField(Object owner, String name) {
        try {
            // getDeclaredField only sees fields declared on the exact runtime class, so a
            // subclassed overlay yields null and that surface is skipped.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            Object v = f.get(owner);
            return v instanceof Component c ? c : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Collects the active boss-bar display names via the overlay's private event map. */
    private static List<String> bossBarNames(BossHealthOverlay boss) {
        List<String> out = new ArrayList<>();
        try {
            // Looked up on BossHealthOverlay itself rather than the runtime class, unlike
            // componentField.
            Field f = BossHealthOverlay.class.getDeclaredField("events");
            f.setAccessible(true);
            @SuppressWarnings("unchecked")
            Map<UUID, ?> map = (Map<UUID, ?>) f.get(boss);
            if (map == null) return out;
            for (Object ev : map.values()) {
                try {
                    // Resolved per event, so one bar lacking a public getName is skipped without
                    // dropping the others.
                    Method m = ev.getClass().getMethod("getName");
                    Object n = m.invoke(ev);
                    if (n instanceof Component c) out.add(clean(c));
                } catch (Exception ignored) {}
            }
        } catch (Exception ignored) {}
        return out;
    }

    // ===== server-exact capture from a balance chat reply =====

    /** Latest exact balance parsed from chat, with its text and capture time. */
    private static volatile double exactValue;
    private static volatile String exactText;
    private static volatile long exactAt;

    /**
     * If {@code message} is the server's balance reply, captures the balance amount exactly, with
     * a timestamp. Messages without "$" or "balance" are rejected before any regex work.
     */
    public static void onMessage(Component message) {
        if (message == null) return;
        NachoConfig cfg = NachoConfig.get();
        if (!cfg.balExactFromBal) return;
        String text = clean(message);
        if (text.isEmpty()) return;
        // Cheap prefilter: only messages containing "$" or "balance", in any case, reach the regex
        // compile below.
        boolean moneyish = text.indexOf('$') >= 0 || text.toLowerCase().contains("balance");
        if (!moneyish) return;
        Pattern p;
        // An invalid balExactRegex silently disables capture. The pattern is recompiled for every
        // message.
        try { p = Pattern.compile(cfg.balExactRegex); } catch (Exception e) { return; }
        Matcher m = p.matcher(text);
        if (!m.find()) return;
        String token = null;
        // Takes the first group that participated. A regex without groups leaves token null and
        // nothing is captured, unlike read, which falls back to the whole match.
        for (int g = 1; g <= m.groupCount(); g++) {
            if (m.group(g) != null) { token = m.group(g); break; }
        }
        if (token == null) return;
        Double v = Earnings.parseAmount(token);
        if (v == null) return;
        exactValue = v;
        // The display text always gets a "$" prefix, even if the token already had one.
        exactText = "$" + token.trim();
        exactAt = System.currentTimeMillis();
    }

    /**
     * Returns the most recent server-exact balance if {@link NachoConfig#balExactFromBal} is on
     * and the capture is still fresh, else {@code null} (callers fall through to the heuristic
     * read).
     */
    private static Reading exactReading(NachoConfig cfg) {
        // exactAt stays 0 until the first capture, so 0 means "never captured".
        if (!cfg.balExactFromBal || exactAt == 0) return null;
        // The window is never shorter than one second: balExactFreshMs of 0 or negative behaves as
        // 1000 ms.
        if (System.currentTimeMillis() - exactAt > Math.max(1000, cfg.balExactFreshMs)) return null;
        return new Reading(exactText, exactValue, "bal:exact");
    }

    /** Whether an exact balance has ever been captured. */
    public static boolean hasExact() { return exactAt != 0; }

    /**
     * Finds a balance from the configured sources. With source {@code auto} it walks every
     * candidate in order and returns the first whose text passes the surrounding
     * line filter and whose amount regex yields a number. A pinned source (globally or per server)
     * restricts the scan to that one surface. Returns {@code null} when nothing parses.
     *
     * <p>If {@link NachoConfig#balExactFromBal} is on and a fresh server-exact capture exists,
     * it is returned first, ahead of the heuristic.</p>
     */
    public static Reading read(Minecraft mc) {
        NachoConfig cfg = NachoConfig.get();
        if (!cfg.balanceEnabled) return null;

        Reading exact = exactReading(cfg);
        if (exact != null) return exact;

        Pattern amount;
        // An invalid amount regex yields no heuristic reading at all.
        try { amount = Pattern.compile(cfg.balanceRegex); } catch (Exception e) { return null; }
        Pattern line = null;
        if (cfg.balanceLineRegex != null && !cfg.balanceLineRegex.isBlank()) {
            // An invalid line filter leaves line null, so every candidate passes unfiltered.
            try { line = Pattern.compile(cfg.balanceLineRegex, Pattern.CASE_INSENSITIVE); } catch (Exception ignored) {}
        }

        String want = cfg.balanceSource == null ? "auto" : cfg.balanceSource.trim();
        String srv = currentServer(mc);
        if (srv != null && cfg.balanceSourceByServer != null) {
            String pin = cfg.balanceSourceByServer.get(srv);
            // A non-blank per-server pin, keyed by the trimmed server address, overrides the
            // global source.
            if (pin != null && !pin.isBlank()) want = pin.trim();
        }
        // Source ids are compared case-insensitively, so "Team:Prefix" pins the same surface as
        // "team:prefix".
        final boolean auto = want.isEmpty() || want.equalsIgnoreCase("auto");

        for (Candidate c : candidates(mc)) {
            if (!auto && !c.source().equalsIgnoreCase(want)) continue;
            if (line != null && !line.matcher(c.text()).find()) continue;
            Matcher m = amount.matcher(c.text());
            if (!m.find()) continue;
            String token = null;
            for (int g = 1; g <= m.groupCount(); g++) {
                if (m.group(g) != null) { token = m.group(g); break; }
            }
            // A pattern with no capturing groups parses the whole match instead.
            if (token == null) token = m.group();
            Double v = Earnings.parseAmount(token);
            // The reading's text is the full match, while the value comes from the token. A
            // candidate whose token does not parse falls through to the next one.
            if (v != null) return new Reading(m.group().trim(), v, c.source());
        }
        return null;
    }

    /** Trimmed current server address, or null when not on a server. */
    static String currentServer(Minecraft mc) {
        try {
            ServerData sd = mc.getCurrentServer();
            if (sd == null || sd.ip == null || sd.ip.isBlank()) return null;
            return sd.ip.trim();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Diagnostic/report sweep: every candidate that yielded a parseable amount, across every
     * source (ignores the filter/source so a human can pick the right surface). Capped at 24
     * rows.
     */
    public static List<Map<String, Object>> report(Minecraft mc) {
        List<Map<String, Object>> out = new ArrayList<>();
        NachoConfig cfg = NachoConfig.get();
        if (!cfg.balanceEnabled) return out;
        Pattern amount;
        try { amount = Pattern.compile(cfg.balanceRegex); } catch (Exception e) { return out; }

        // The dedupe key is source plus matched text. The same amount on two surfaces is listed
        // twice, but repeats within one surface are listed once.
        Set<String> seen = new HashSet<>();
        for (Candidate c : candidates(mc)) {
            Matcher m = amount.matcher(c.text());
            if (!m.find()) continue;
            String token = null;
            for (int g = 1; g <= m.groupCount(); g++) {
                if (m.group(g) != null) { token = m.group(g); break; }
            }
            if (token == null) token = m.group();
            Double v = Earnings.parseAmount(token);
            if (v == null) continue;
            String match = m.group().trim();
            String key = c.source() + "=" + match;
            if (!seen.add(key)) continue;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("source", c.source());
            r.put("text", c.text());
            r.put("match", match);
            r.put("value", v);
            out.add(r);
            // Stops after 24 unique rows, even if more candidates remain.
            if (out.size() >= 24) break;
        }
        return out;
    }
}
