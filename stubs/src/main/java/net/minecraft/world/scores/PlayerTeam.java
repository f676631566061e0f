package net.minecraft.world.scores;

import net.minecraft.network.chat.Component;

/** Stand-in for the game's team: the prefix and suffix drawn around members' names. */
public class PlayerTeam {

    private Component prefix;
    private Component suffix;

    public Component getPlayerPrefix() {
        return prefix;
    }

    public void setPlayerPrefix(Component prefix) {
        this.prefix = prefix;
    }

    public Component getPlayerSuffix() {
        return suffix;
    }

    public void setPlayerSuffix(Component suffix) {
        this.suffix = suffix;
    }
}
