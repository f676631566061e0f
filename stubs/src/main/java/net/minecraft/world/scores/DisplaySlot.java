package net.minecraft.world.scores;

/** Stand-in for the game's scoreboard display slots. */
public enum DisplaySlot {
    LIST, SIDEBAR, BELOW_NAME
}
