package net.fabricmc.api;

/** Stand-in for Fabric's client entrypoint type, which the loader calls as the game starts. */
public interface ClientModInitializer {
    void onInitializeClient();
}
