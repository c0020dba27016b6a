/*
 * Appends a hook to the end of the static CurrencyHolder.setValue(Player, long), so each purse
 * change updates the net worth score immediately instead of waiting for the next periodic refresh.
 */
package org.teltaria;

import net.minecraft.world.entity.player.Player;

import org.alvelia.NumismaticOverhaulScoreboardAdditions;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "tallestred.numismaticoverhaul.cap.CurrencyHolder", remap = false)
public final class CurrencyHolderMixin {

    // Pushes every new purse value straight to the net worth scoreboard.
    @Inject(method = "setValue", at = @At("TAIL"))
    private static void updateNetWorthScore(Player player, long value, CallbackInfo callbackInfo) {
        NumismaticOverhaulScoreboardAdditions.updatePlayer(player, value);
    }
}
