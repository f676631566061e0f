package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** Stand-in for the game's client-side boss bar. */
public class LerpingBossEvent {

    private final Component name;

    public LerpingBossEvent(Component name) {
        this.name = name;
    }

    public Component getName() {
        return name;
    }
}
