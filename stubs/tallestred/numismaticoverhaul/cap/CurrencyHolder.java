// Stand-in for the currency mod's CurrencyHolder: each player's purse kept by name.
package tallestred.numismaticoverhaul.cap;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.player.Player;

public final class CurrencyHolder {
    private static final Map<String, Long> PURSES = new HashMap<>();

    // Unboxing throws for a player who never had a purse stored.
    public static long getValue(Player player) {
        return PURSES.get(player.getScoreboardName());
    }

    public static void setValue(Player player, long value) {
        PURSES.put(player.getScoreboardName(), value);
    }
}
