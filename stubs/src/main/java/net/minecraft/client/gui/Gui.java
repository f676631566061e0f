package net.minecraft.client.gui;

/** Stand-in for the game's in-game GUI. */
public class Gui {
    public final Hud hud = new Hud();
}
