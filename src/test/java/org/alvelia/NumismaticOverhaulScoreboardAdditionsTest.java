package org.alvelia;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.Server;

public class NumismaticOverhaulScoreboardAdditionsTest {
    private static MinecraftServer server;

    private static Map<String, Integer> scores;

    // Started once: the bus is static, and a second mod instance would keep a second tick counter.
    @BeforeClass
    public static void start() {
        server = Server.start("Alice=150", "Bob=3000000000");
        scores = server.getScoreboard().getObjective(NumismaticOverhaulScoreboardAdditions.OBJECTIVE_NAME).scores;
    }

    @Test
    public void loginScoresPurseClampedOrZeroWhenUnreadable() {
        assertEquals(150, (int) scores.get("Alice"));
        assertEquals(Integer.MAX_VALUE, (int) scores.get("Bob"));
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(new ServerPlayer("Carol", server)));
        assertEquals(0, (int) scores.get("Carol"));
    }

    @Test
    public void only2400thTickRefreshes() {
        scores.put("Alice", -1);
        for (int tick = 1; tick < 2400; tick++) {
            NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(server));
        }

        assertEquals(-1, (int) scores.get("Alice"));
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(server));
        assertEquals(150, (int) scores.get("Alice"));
    }
}
