/*
 * Each instance gets a random id, unlike the game, which takes the player's id from its profile.
 */
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;

/** Stand-in for the game's own player. */
public class LocalPlayer {

    private final UUID uuid = UUID.randomUUID();
    public PlayerTeam team;
    public Vec3 position = new Vec3(0, 64, 0);

    public PlayerTeam getTeam() {
        return team;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Vec3 position() {
        return position;
    }
}
