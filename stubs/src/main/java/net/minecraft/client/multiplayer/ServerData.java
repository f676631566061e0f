package net.minecraft.client.multiplayer;

/** Stand-in for the game's server entry: the address joined. */
public class ServerData {

    public String ip;

    public ServerData(String ip) {
        this.ip = ip;
    }
}
