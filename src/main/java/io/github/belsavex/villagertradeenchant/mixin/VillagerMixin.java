/*
 * Changes Villager behaviour for villagers whose profession is the Enchanter, as decided by
 * EnchanterProfession.is, and leaves other villagers to vanilla handling. One hook makes the
 * server AI tick see an Enchanter as not trading, one stops trade generation before it starts, and
 * one takes over right-click interaction to open the enchant menu instead of the trading screen.
 * Each hook first checks the profession, so non-Enchanter villagers pass through unchanged.
 */
package io.github.belsavex.villagertradeenchant.mixin;

import io.github.belsavex.villagertradeenchant.menu.EnchantMenu;
import io.github.belsavex.villagertradeenchant.villager.EnchanterProfession;

import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Keeps the Enchanter from having trades and opens the enchant menu when it is interacted with.
 */
@Mixin(Villager.class)
public abstract class VillagerMixin {
    /**
     * Replaces only the isTrading() call inside customServerAiStep, so that tick's logic sees
     * false for an Enchanter even while a player is trading with it.
     */
    @Redirect(
            method = "customServerAiStep",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/npc/villager/Villager;isTrading()Z")
    )
    private boolean villagertradeenchant$checkTradingWithoutOffers(Villager villager) {
        // isTrading() is evaluated first, and the profession lookup happens only when it returns
        // true.
        return villager.isTrading() && !EnchanterProfession.is(villager.getVillagerData());
    }

    /**
     * Cancelling at HEAD means updateTrades does nothing for an Enchanter, so that method adds no
     * offers to it.
     */
    @Inject(method = "updateTrades", at = @At("HEAD"), cancellable = true)
    private void villagertradeenchant$skipEnchanterTrades(CallbackInfo ci) {
        if (EnchanterProfession.is(((Villager) (Object) this).getVillagerData())) {
            ci.cancel();
        }
    }

    /**
     * Returning without touching cir lets vanilla mobInteract run; setting a return value on this
     * cancellable callback skips it.
     */
    @Inject(method = "mobInteract", at = @At("HEAD"), cancellable = true)
    private void villagertradeenchant$openEnchantScreen(
            Player player,
            InteractionHand hand,
            CallbackInfoReturnable<InteractionResult> cir
    ) {
        Villager villager = (Villager) (Object) this;
        // Falls back to vanilla when the villager is not an Enchanter, the hand holds a villager
        // spawn egg, or the villager is dead, already trading, asleep or a baby, or the player has
        // secondary use active.
        if (!EnchanterProfession.is(villager.getVillagerData())
                || player.getItemInHand(hand).is(Items.VILLAGER_SPAWN_EGG)
                || !villager.isAlive()
                || villager.isTrading()
                || villager.isSleeping()
                || villager.isBaby()
                || player.isSecondaryUseActive()) {
            return;
        }

        // Menu opening and the stat happen only on the server, while both sides return SUCCESS so
        // the client also treats the interaction as handled.
        if (!villager.level().isClientSide()) {
            // The talked-to-villager stat is counted only for main-hand interactions.
            if (hand == InteractionHand.MAIN_HAND) {
                player.awardStat(Stats.TALKED_TO_VILLAGER);
            }
            EnchantMenu.open(player, villager);
        }
        cir.setReturnValue(InteractionResult.SUCCESS);
    }

}
