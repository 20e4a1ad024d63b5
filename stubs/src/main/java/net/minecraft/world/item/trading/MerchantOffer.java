// Stand-in for Minecraft's MerchantOffer: what a villager asks and what it gives.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public record MerchantOffer(ItemStack cost, ItemStack result) {
    public MerchantOffer copy() {
        return new MerchantOffer(cost.copy(), result.copy());
    }

    @Override
    public String toString() {
        return cost + " -> " + result;
    }
}
