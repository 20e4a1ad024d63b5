package io.github.belsavex.villagertradeenchant.enchant;

import io.github.belsavex.villagertradeenchant.config.Price;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

/** One offerable enchantment at a fixed level. {@link #isSameOption} compares (enchantment, level) only, ignoring the price. */
public record EnchantEntry(Holder<Enchantment> enchantment, int level, Price price) {

    /**
     * Lets a selection survive a rebuild even if the configured price has changed.
     */
    public boolean isSameOption(EnchantEntry other) {
        return enchantment.equals(other.enchantment) && level == other.level;
    }

    /**
     * Checks only the item type and the minimum count, so surplus payment is allowed.
     */
    public boolean isPaidBy(ItemStack payment) {
        return payment.is(price.item()) && payment.getCount() >= price.count();
    }
}
