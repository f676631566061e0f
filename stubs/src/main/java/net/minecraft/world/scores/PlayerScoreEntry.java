package net.minecraft.world.scores;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.numbers.NumberFormat;

/** Stand-in for the game's score line: its owner, value, and the display that may replace it. */
public record PlayerScoreEntry(String owner, int value, Component display) {

    public Component ownerName() {
        return Component.literal(owner);
    }

    /** The value in {@code format}, or as a plain number when the objective sets none. */
    public Component formatValue(NumberFormat format) {
        return format == null ? Component.literal(Integer.toString(value)) : format.format(value);
    }
}
