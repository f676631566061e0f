/*
 * Runs Main as the game would start: it creates each client entrypoint in fabric.mod.json, sends a
 * balance chat reply and a B press through the registered events, and renders the open screen to
 * start.png. The test then checks the capture, the opened BalancePanel and the written file.
 */
package net.fc.ec3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import com.pelrotra.nachosell.Balance;
import com.pelrotra.nachosell.BalancePanel;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

/** The mod started from fabric.mod.json, as the loader does, in a game that plays its part. */
class StartTest {

    @Test
    void entrypointHandsChatToBalanceAndTheKeyOpensTheBalancePanel() throws Exception {
        Main.main(new String[] {"start.png"});
        Minecraft mc = Minecraft.getInstance();
        assertEquals("bal:exact", Balance.read(mc).source());
        assertInstanceOf(BalancePanel.class, mc.screen);
        assertTrue(Files.size(Path.of("start.png")) > 0);
    }
}
