package com.pelrotra.nachosell;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

/**
 * The mod's settings, read with Gson from config/nachosell.json under the game directory and
 * written with their defaults when that file is missing.
 */
public final class NachoConfig {

    private static final Path FILE = Path.of("config", "nachosell.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static NachoConfig instance;

    /** Whether balance detection runs at all. */
    public boolean balanceEnabled = true;
    /** Finds an amount on a surface ("$12,345", "$4.2K", "$1.5M"); its first matched group is parsed. */
    public String balanceRegex = "\\$\\s?([0-9][0-9,]*(?:\\.[0-9]+)?[KkMmBb]?)";
    /** When not blank, only surface lines that this finds, ignoring case, are read. */
    public String balanceLineRegex = "";
    /** "auto", or the source id of the one surface to read, such as "sidebar:value". */
    public String balanceSource = "auto";
    /** Source pins by trimmed server address; each overrides {@link #balanceSource} on its server. */
    public Map<String, String> balanceSourceByServer = new HashMap<>();
    /** Whether a balance chat reply is captured and preferred while fresh. */
    public boolean balExactFromBal = true;
    /** Captures the amount of a balance chat reply, such as "Your balance: $1,234.56". */
    public String balExactRegex = "(?i)balance\\D*?\\$?([0-9][0-9,]*(?:\\.[0-9]+)?[KkMmBb]?)";
    /** How long a captured chat balance is preferred, in milliseconds. */
    public long balExactFreshMs = 60_000;
    /** The panels' font, a {@code NachoFont} name. */
    public String nachoFontMenu = "default";

    /** The one instance, loaded on first use. */
    public static synchronized NachoConfig get() {
        if (instance == null) instance = load();
        return instance;
    }

    private static NachoConfig load() {
        if (Files.exists(FILE)) {
            try (Reader in = Files.newBufferedReader(FILE)) {
                NachoConfig c = GSON.fromJson(in, NachoConfig.class);
                if (c != null) return c;
            } catch (IOException | JsonParseException e) {
                // A broken file is left for the player to mend; this session runs on the defaults.
                return new NachoConfig();
            }
        }
        NachoConfig c = new NachoConfig();
        c.save();
        return c;
    }

    /** Writes the settings back, after a change made in game. */
    public void save() {
        try {
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, GSON.toJson(this));
        } catch (IOException e) {
            // Unsaved, the change still holds until the game closes.
        }
    }
}
