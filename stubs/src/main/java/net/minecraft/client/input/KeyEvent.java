package net.minecraft.client.input;

/** Stand-in for the game's key press: the GLFW key code. */
public record KeyEvent(int key) {
}
