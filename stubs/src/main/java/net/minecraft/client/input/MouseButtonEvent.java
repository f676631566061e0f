package net.minecraft.client.input;

/** Stand-in for the game's mouse click: where, in GUI coordinates, and which button. */
public record MouseButtonEvent(double x, double y, int button) {
}
