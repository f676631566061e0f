package net.minecraft.client.main;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.imageio.ImageIO;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pelrotra.nachosell.Balance;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.scores.DisplaySlot;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for the game and Fabric Loader starting the mod: it plays the host's part and no more.
 * Takes the PNG file to render the open screen to.
 */
public final class Main {

    private Main() {}

    public static void main(String[] args) throws Exception {
        // The loader's part: create each client entrypoint that fabric.mod.json declares.
        try (InputStreamReader in = new InputStreamReader(
                Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(in).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(e.getAsString()).getDeclaredConstructor().newInstance())
                        .onInitializeClient();
            }
        }

        // The game's part: a world whose surfaces show money, as a server would draw them.
        Minecraft mc = Minecraft.getInstance();
        mc.player = new LocalPlayer();
        mc.level = new ClientLevel();
        Scoreboard board = mc.level.getScoreboard();
        Objective side = new Objective(Component.literal("\u00A76\u00A7lSKYBLOCK"), v -> Component.literal(""));
        board.setDisplayObjective(DisplaySlot.SIDEBAR, side);
        board.setScore(side, "Purse: \u00A76$12,345", 2, null);
        board.setScore(side, "Rank: VIP", 1, null);
        mc.player.team = new PlayerTeam();
        mc.player.team.setPlayerPrefix(Component.literal("\u00A7a$4.2K "));
        mc.gui.hud.getTabList().setFooter(Component.literal("Bank: $1.5M"));
        mc.gui.hud.getBossOverlay().show(UUID.randomUUID(), Component.literal("Daily bonus $250"));

        ClientReceiveMessageEvents.GAME.invoker().onReceiveGameMessage(Component.literal("Your balance: $1,234.56"), false);
        KeyMapping.click(GLFW.GLFW_KEY_B);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(mc);

        // One frame of the open screen, at GUI scale 2.
        BufferedImage image = new BufferedImage(mc.width * 2, mc.height * 2, BufferedImage.TYPE_INT_ARGB);
        mc.screen.extractRenderState(new GuiGraphicsExtractor(image, 2), -1, -1, 0);
        ImageIO.write(image, "png", new File(args[0]));

        System.out.println("read: " + Balance.read(mc));
        for (var row : Balance.report(mc)) System.out.println("report: " + row);
    }
}
