/*
 * Unlike the game's tab-list entry, holds only the display name.
 */
package net.minecraft.client.multiplayer;

import net.minecraft.network.chat.Component;

/** Stand-in for the game's tab-list entry. */
public class PlayerInfo {

    private final Component tabListDisplayName;

    public PlayerInfo(Component tabListDisplayName) {
        this.tabListDisplayName = tabListDisplayName;
    }

    public Component getTabListDisplayName() {
        return tabListDisplayName;
    }
}
