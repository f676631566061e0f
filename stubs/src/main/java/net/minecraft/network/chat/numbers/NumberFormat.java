package net.minecraft.network.chat.numbers;

import net.minecraft.network.chat.Component;

/** Stand-in for the game's score number format: how an objective shows a score. */
public interface NumberFormat {
    Component format(int value);
}
