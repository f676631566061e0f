package net.minecraft.client.gui;

import net.minecraft.client.gui.components.BossHealthOverlay;
import net.minecraft.client.gui.components.PlayerTabOverlay;

/** Stand-in for the game's HUD: the tab list and the boss bars. */
public class Hud {

    private final PlayerTabOverlay tabList = new PlayerTabOverlay();
    private final BossHealthOverlay bossOverlay = new BossHealthOverlay();

    public PlayerTabOverlay getTabList() {
        return tabList;
    }

    public BossHealthOverlay getBossOverlay() {
        return bossOverlay;
    }
}
