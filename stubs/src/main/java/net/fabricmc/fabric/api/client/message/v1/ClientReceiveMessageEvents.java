package net.fabricmc.fabric.api.client.message.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.network.chat.Component;

/** Stand-in for Fabric's chat events: GAME carries each server (game) message. */
public final class ClientReceiveMessageEvents {

    private ClientReceiveMessageEvents() {}

    public static final Event<Game> GAME = new Event<>(listeners -> (message, overlay) -> {
        for (Game l : listeners) l.onReceiveGameMessage(message, overlay);
    });

    /** {@code overlay} is true for an action-bar message. */
    @FunctionalInterface
    public interface Game {
        void onReceiveGameMessage(Component message, boolean overlay);
    }
}
