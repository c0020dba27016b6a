// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

/**
 * Concrete, unlike Minecraft's abstract Player.
 */
public class Player {
    private final String name;

    public Player(String name) {
        this.name = name;
    }

    public String getScoreboardName() {
        return this.name;
    }
}
