/*
 * Mirrors each online player's Numismatic Overhaul purse value into a dummy integer scoreboard
 * objective. The constructor registers the event handlers on the NeoForge bus and resolves the
 * static CurrencyHolder.getValue(Player) method by reflection. Scores are refreshed on server
 * start, every 2400 ticks and at login, and also through the public updatePlayer(Player, long)
 * with a value supplied by the caller. Each update fetches or lazily creates the objective, then
 * writes the clamped value under the player's scoreboard name.
 */
package org.alvelia;

import com.mojang.logging.LogUtils;

import java.lang.reflect.Method;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.ScoreAccess;
import net.minecraft.world.scores.ScoreHolder;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.slf4j.Logger;

@Mod(NumismaticOverhaulScoreboardAdditions.MODID)
public final class NumismaticOverhaulScoreboardAdditions {
    public static final String MODID = "numismatic_overhaul_scoreboard_additions";
    public static final String OBJECTIVE_NAME = "numismaticoverhaul_networth";

    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * At the standard 20 ticks per second, 2400 ticks is a refresh every two minutes.
     */
    private static final int UPDATE_INTERVAL_TICKS = 2400;
    private static final Component OBJECTIVE_DISPLAY_NAME = Component.translatable("scoreboard.numismatic_overhaul_scoreboard_additions.networth");

    private static Method currencyHolderGetValue;

    /**
     * Per-instance countdown that only onServerTick changes.
     */
    private int ticksUntilUpdate = UPDATE_INTERVAL_TICKS;

    public NumismaticOverhaulScoreboardAdditions() {
        NeoForge.EVENT_BUS.register(this);
        cacheCurrencyHolderApi();
    }

    @SubscribeEvent
    public void onServerStarted(ServerStartedEvent event) {
        updateAllPlayers(event.getServer());
    }

    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event) {
        // Pre-decrement means that, starting from 2400, the 2400th post-tick brings the counter to
        // 0 and falls through to the refresh.
        if (--this.ticksUntilUpdate > 0) {
            return;
        }

        this.ticksUntilUpdate = UPDATE_INTERVAL_TICKS;
        updateAllPlayers(event.getServer());
    }

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            updatePlayer(player.getServer(), player);
        }
    }

    private static void updateAllPlayers(MinecraftServer server) {
        Objective objective = getOrCreateObjective(server.getScoreboard());
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            setPlayerScore(server.getScoreboard(), objective, player, getPurseValue(player));
        }
    }

    private static void updatePlayer(MinecraftServer server, ServerPlayer player) {
        Objective objective = getOrCreateObjective(server.getScoreboard());
        setPlayerScore(server.getScoreboard(), objective, player, getPurseValue(player));
    }

    /**
     * Used when the new value is already known, so no reflective read is needed; client-side
     * players and players without a server are ignored.
     */
    public static void updatePlayer(Player player, long value) {
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        MinecraftServer server = serverPlayer.getServer();
        if (server == null) {
            return;
        }

        Objective objective = getOrCreateObjective(server.getScoreboard());
        setPlayerScore(server.getScoreboard(), objective, serverPlayer, value);
    }

    private static Objective getOrCreateObjective(Scoreboard scoreboard) {
        // A null result means the objective is absent, for example on a fresh world, so it is
        // created on first use.
        Objective objective = scoreboard.getObjective(OBJECTIVE_NAME);
        if (objective != null) {
            return objective;
        }

        // DUMMY criteria means only explicit score writes change it; the false and null arguments
        // leave auto display updates off and the number format unset.
        return scoreboard.addObjective(
                OBJECTIVE_NAME,
                ObjectiveCriteria.DUMMY,
                OBJECTIVE_DISPLAY_NAME,
                ObjectiveCriteria.RenderType.INTEGER,
                false,
                null
        );
    }

    private static void setPlayerScore(Scoreboard scoreboard, Objective objective, ServerPlayer player, long value) {
        // The score is keyed by the player's scoreboard name rather than by the entity itself.
        ScoreHolder scoreHolder = ScoreHolder.forNameOnly(player.getScoreboardName());
        ScoreAccess score = scoreboard.getOrCreatePlayerScore(scoreHolder, objective);
        score.set(clampToScoreRange(value));
    }

    private static long getPurseValue(ServerPlayer player) {
        try {
            // The method is static, so the receiver is null; if it returns null, unboxing throws
            // and the catch below records a score of 0.
            return (Long) currencyHolderGetValue.invoke(null, player);
        } catch (ReflectiveOperationException | RuntimeException exception) {
            LOGGER.warn("Failed to read Numismatic Overhaul purse value for {}", player.getScoreboardName(), exception);
            return 0L;
        }
    }

    /**
     * Scores are ints, so out-of-range longs saturate: 3,000,000,000 becomes 2,147,483,647 rather
     * than wrapping to a negative number.
     */
    private static int clampToScoreRange(long value) {
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }

        if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }

        return (int) value;
    }

    // Looks up the static CurrencyHolder.getValue(Player) by reflection.
    private static void cacheCurrencyHolderApi() {
        try {
            // A failed lookup is rethrown as IllegalStateException, which aborts the constructor.
            Class<?> currencyHolder = Class.forName("tallestred.numismaticoverhaul.cap.CurrencyHolder");
            currencyHolderGetValue = currencyHolder.getMethod("getValue", Player.class);
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException("Numismatic Overhaul CurrencyHolder API was not found", exception);
        }
    }
}
