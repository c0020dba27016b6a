// Example host, kept out of the jar: starts the mod as the loader and the server would.
package standin;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.alvelia.NumismaticOverhaulScoreboardAdditions;

import tallestred.numismaticoverhaul.cap.CurrencyHolder;

public final class Server {

    public static MinecraftServer start(String... players) {
        new NumismaticOverhaulScoreboardAdditions();
        MinecraftServer server = new MinecraftServer();
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
        for (String entry : players) {
            // Each entry is split at '=' into a name and a purse amount, so "Alice=150" gives
            // Alice with 150; an entry without '=' throws.
            ServerPlayer player = new ServerPlayer(entry.split("=")[0], server);
            CurrencyHolder.setValue(player, Long.parseLong(entry.split("=")[1]));
            server.getPlayerList().getPlayers().add(player);
            NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        }

        return server;
    }

    public static void main(String[] args) {
        MinecraftServer server = start(args);
        for (int tick = 0; tick < 2400; tick++) {
            NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(server));
        }

        server.getScoreboard().getObjective(NumismaticOverhaulScoreboardAdditions.OBJECTIVE_NAME).scores.forEach((name, score) -> System.out.println(name + " " + score));
    }
}
