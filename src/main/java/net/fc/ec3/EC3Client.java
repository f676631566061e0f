package net.fc.ec3;

import com.pelrotra.nachosell.Balance;
import com.pelrotra.nachosell.BalancePanel;
import com.pelrotra.nachosell.NachoConfig;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.client.KeyMapping;
import org.lwjgl.glfw.GLFW;

/** The mod's client entrypoint: hands game chat to {@link Balance} and binds the balance panel's key. */
public final class EC3Client implements ClientModInitializer {

    /** The settings, loaded as the mod starts; one instance serves both packages. */
    public static final NachoConfig CONFIG = NachoConfig.get();

    @Override
    public void onInitializeClient() {
        ClientReceiveMessageEvents.GAME.register((message, overlay) -> Balance.onMessage(message));
        KeyMapping open = KeyBindingHelper.registerKeyBinding(
                new KeyMapping("key.nachosell.balance", GLFW.GLFW_KEY_B, "key.categories.nachosell"));
        // The game counts key presses; each is taken on the tick after it.
        ClientTickEvents.END_CLIENT_TICK.register(mc -> {
            while (open.consumeClick()) mc.setScreen(new BalancePanel());
        });
    }
}
