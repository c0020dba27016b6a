// Stand-in for the currency mod's CurrencyHolder, purses kept by name, and for the loader's mixin
// weaving: setValue ends by calling the mixins' @Inject TAIL handlers.
package tallestred.numismaticoverhaul.cap;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class CurrencyHolder {
    private static final Map<String, Long> PURSES = new HashMap<>();

    // Unboxing throws for a player who never had a purse stored.
    public static long getValue(Player player) {
        return PURSES.get(player.getScoreboardName());
    }

    public static void setValue(Player player, long value) {
        PURSES.put(player.getScoreboardName(), value);
        try {
            // Re-reads mods.toml and the mixin config on each call; Mixin reads them once at
            // startup.
            String config = find("META-INF/neoforge.mods.toml", "config\\W+([\\w.]+)");
            for (String mixin : find(config, "mixins\\W+(.*?)]").split("\\W+")) {
                for (Method method : Class.forName(find(config, "package\\W+([\\w.]+)") + "." + mixin).getDeclaredMethods()) {
                    Inject inject = method.getAnnotation(Inject.class);
                    // Checks only the first target and injection point; Mixin honours all of them.
                    if (inject != null && inject.method()[0].equals("setValue") && inject.at()[0].value().equals("TAIL")) {
                        method.setAccessible(true);
                        method.invoke(null, player, value, new CallbackInfo("setValue", false));
                    }
                }
            }
        } catch (Exception exception) {
            throw new IllegalStateException(exception);
        }
    }

    private static String find(String resource, String regex) throws Exception {
        String text = new String(CurrencyHolder.class.getClassLoader().getResourceAsStream(resource).readAllBytes());
        return Pattern.compile(regex).matcher(text).results().findFirst().get().group(1);
    }
}
