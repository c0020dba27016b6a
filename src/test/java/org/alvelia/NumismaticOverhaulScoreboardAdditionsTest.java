package org.alvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.Server;
import tallestred.numismaticoverhaul.cap.CurrencyHolder;

public class NumismaticOverhaulScoreboardAdditionsTest {
    private static MinecraftServer server;

    private static Map<String, Integer> scores;

    // Once: the bus is static, so a second mod would keep a second tick counter.
    @BeforeClass
    public static void start() {
        server = Server.start("Alice=150");
        scores = server.getScoreboard().getObjective(NumismaticOverhaulScoreboardAdditions.OBJECTIVE_NAME).scores;
    }

    @Test
    public void loginScoresPurseOrZeroWhenUnreadable() {
        assertEquals(150, (int) scores.get("Alice"));
        // Carol has no stored purse, so CurrencyHolder.getValue throws and 0 is expected.
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(new ServerPlayer("Carol", server)));
        assertEquals(0, (int) scores.get("Carol"));
    }

    @Test
    public void only2400thTickRefreshes() {
        // The -1 marker shows whether any of the first 2399 ticks rewrote Alice's score.
        scores.put("Alice", -1);
        for (int tick = 1; tick < 2400; tick++) {
            NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(server));
        }

        assertEquals(-1, (int) scores.get("Alice"));
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(server));
        assertEquals(150, (int) scores.get("Alice"));
    }

    @Test
    public void purseChangeScoresServerPlayersAtOnceClampedToInt() {
        // 3000000000 exceeds Integer.MAX_VALUE, so the score should clamp; setValue reaches the
        // mod through the mixin handlers.
        CurrencyHolder.setValue(new ServerPlayer("Dave", server), 3000000000L);
        assertEquals(Integer.MAX_VALUE, (int) scores.get("Dave"));
        // A plain Player, or a ServerPlayer without a server, gets no score.
        NumismaticOverhaulScoreboardAdditions.updatePlayer(new Player("Erin"), 7);
        NumismaticOverhaulScoreboardAdditions.updatePlayer(new ServerPlayer("Finn", null), 7);
        assertFalse(scores.containsKey("Erin") || scores.containsKey("Finn"));
    }
}
