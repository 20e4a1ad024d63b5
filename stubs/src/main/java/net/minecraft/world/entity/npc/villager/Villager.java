// Stand-in for Minecraft's Villager: profession data, job site, trades and the vanilla interaction.
package net.minecraft.world.entity.npc.villager;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stats;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class Villager extends AbstractVillager {
    private VillagerData villagerData = new VillagerData(BuiltInRegistries.VILLAGER_PROFESSION.get(VillagerProfession.NONE.identifier()).orElseThrow(), 1);
    private @Nullable BlockPos jobSite;

    public Villager(Level level) {
        super(level);
    }

    public VillagerData getVillagerData() {
        return villagerData;
    }

    public void setVillagerData(VillagerData villagerData) {
        this.villagerData = villagerData;
    }

    public @Nullable BlockPos getJobSite() {
        return jobSite;
    }

    public void setJobSite(@Nullable BlockPos jobSite) {
        this.jobSite = jobSite;
    }

    @Override
    public Component getDisplayName() {
        return villagerData.profession().is(VillagerProfession.NONE)
                ? Component.translatable("entity.minecraft.villager") : villagerData.profession().value().name();
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        if (player.getItemInHand(hand).is(Items.VILLAGER_SPAWN_EGG) || !isAlive() || isTrading() || isSleeping()) {
            return super.mobInteract(player, hand);
        }
        if (isBaby()) {
            // Minecraft's Villager also shakes its head through setUnhappy here, while this stub
            // only returns SUCCESS.
            return InteractionResult.SUCCESS;
        }
        if (hand == InteractionHand.MAIN_HAND) {
            player.awardStat(Stats.TALKED_TO_VILLAGER);
        }
        if (!getOffers().isEmpty() && !level().isClientSide()) {
            setTradingPlayer(player);
            // Only prints in this stub, where Minecraft's Villager opens the trading screen for
            // the player.
            System.out.println("  " + getName() + " opens its trade screen with offers " + getOffers());
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    protected void customServerAiStep() {
        // A villager looks after its job site only while nobody is trading with it.
        if (!isTrading() && level() instanceof ServerLevel serverLevel) {
            serverLevel.updateJobSite(this);
        }
    }

    @Override
    protected void updateTrades() {
        // Copies every offer for the level here, while Minecraft's Villager adds a random few from
        // the listings for that level.
        List<MerchantOffer> trades = villagerData.profession().value().tradesByLevel().get(villagerData.level());
        if (trades != null) {
            trades.forEach(offer -> offers.add(offer.copy()));
        }
    }
}
