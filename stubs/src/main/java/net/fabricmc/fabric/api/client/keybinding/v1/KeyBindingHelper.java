package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.client.KeyMapping;

/** Stand-in for Fabric's key binding registry. */
public final class KeyBindingHelper {

    private KeyBindingHelper() {}

    /** Adds {@code key} to the game's controls; the stand-in has no controls menu to list it in. */
    public static KeyMapping registerKeyBinding(KeyMapping key) {
        return key;
    }
}
