// Stand-in for Minecraft's Scoreboard: objectives kept by name.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

public class Scoreboard {
    private final Map<String, Objective> objectives = new HashMap<>();

    public Objective getObjective(String name) {
        return this.objectives.get(name);
    }

    public Objective addObjective(String name, ObjectiveCriteria criteria, Component displayName,
            ObjectiveCriteria.RenderType renderType, boolean displayAutoUpdate, Object numberFormat) {
        // A repeated name returns the existing objective; Minecraft's throws instead.
        return this.objectives.computeIfAbsent(name, key -> new Objective());
    }

    public ScoreAccess getOrCreatePlayerScore(ScoreHolder holder, Objective objective) {
        return value -> objective.scores.put(holder.getScoreboardName(), value);
    }
}
