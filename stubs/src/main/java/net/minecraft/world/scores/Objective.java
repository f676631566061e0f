package net.minecraft.world.scores;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.numbers.NumberFormat;

/** Stand-in for the game's scoreboard objective: its title and, if set, its number format. */
public class Objective {

    private final Component displayName;
    private final NumberFormat numberFormat;

    public Objective(Component displayName, NumberFormat numberFormat) {
        this.displayName = displayName;
        this.numberFormat = numberFormat;
    }

    public Component getDisplayName() {
        return displayName;
    }

    public NumberFormat numberFormat() {
        return numberFormat;
    }
}
