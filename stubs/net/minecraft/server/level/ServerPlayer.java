// Stand-in for Minecraft's server-side player.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final MinecraftServer server;

    /**
     * Built from a name and server, unlike Minecraft's.
     */
    public ServerPlayer(String name, MinecraftServer server) {
        super(name);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return this.server;
    }
}
