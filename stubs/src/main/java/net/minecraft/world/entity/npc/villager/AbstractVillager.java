// Stand-in for Minecraft's AbstractVillager: a merchant with a trading player and trade offers.
package net.minecraft.world.entity.npc.villager;

import java.util.*;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractVillager extends Mob {
    private @Nullable Player tradingPlayer;
    protected @Nullable List<MerchantOffer> offers;

    protected AbstractVillager(Level level) {
        super(level);
    }

    public void setTradingPlayer(@Nullable Player player) {
        this.tradingPlayer = player;
    }

    public @Nullable Player getTradingPlayer() {
        return tradingPlayer;
    }

    public boolean isTrading() {
        return tradingPlayer != null;
    }

    /**
     * Fills lazily on any level here, while Minecraft's version throws on the client and returns
     * MerchantOffers.
     */
    public List<MerchantOffer> getOffers() {
        if (offers == null) {
            offers = new ArrayList<>();
            updateTrades();
        }
        return offers;
    }

    protected abstract void updateTrades();
}
