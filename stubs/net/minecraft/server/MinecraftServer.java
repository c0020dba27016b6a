// Stand-in for Minecraft's dedicated server.
package net.minecraft.server;

import net.minecraft.server.players.PlayerList;
import net.minecraft.world.scores.Scoreboard;

/**
 * Concrete and argument-free, unlike Minecraft's abstract server.
 */
public class MinecraftServer {
    private final Scoreboard scoreboard = new Scoreboard();
    private final PlayerList playerList = new PlayerList();

    public Scoreboard getScoreboard() {
        return this.scoreboard;
    }

    public PlayerList getPlayerList() {
        return this.playerList;
    }
}
