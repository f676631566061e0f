package net.minecraft.client.gui.components;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;

/** Stand-in for the game's boss-bar overlay: the bars a server shows, by id. */
public class BossHealthOverlay {

    private final Map<UUID, LerpingBossEvent> events = new LinkedHashMap<>();

    /** The host's part: a server shows, or retitles, the bar {@code id}. */
    public void show(UUID id, Component name) {
        events.put(id, new LerpingBossEvent(name));
    }
}
