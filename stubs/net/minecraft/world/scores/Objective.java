// Stand-in for Minecraft's Objective: its scores kept by holder name.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

public class Objective {
    public final Map<String, Integer> scores = new HashMap<>();
}
