package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;

/** Stand-in for the game's client: the world, HUD and screen the host sets up. */
public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;
    public ClientLevel level;
    public Gui gui = new Gui();
    public final Font font = new Font();
    public Screen screen;
    /** The host's part: the connection, the server joined, and the GUI-scaled window size. */
    public ClientPacketListener connection;
    public ServerData currentServer;
    public int width = 480;
    public int height = 270;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public ServerData getCurrentServer() {
        return currentServer;
    }

    /** Shows {@code next} sized to the window, or closes the screen when null. */
    public void setScreen(Screen next) {
        screen = next;
        if (next != null) next.init(this, width, height);
    }
}
