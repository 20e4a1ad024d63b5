package io.github.belsavex.villagertradeenchant.config;

import net.minecraft.core.Holder;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;

/// The default price for a level of an enchantment: `ceil(1.5 * cost)` emeralds, doubled for
/// treasure enchantments, paid in single emeralds when it fits in a stack, otherwise in emerald
/// blocks (9 emeralds each).
final class DefaultPrices {
    /// Max stack size of the emerald, also the limit of one price entry.
    private static final int MAX_EMERALDS = 64;

    private DefaultPrices() {
    }

    /// The default price of `level` of `enchantment`.
    static Price of(Holder<Enchantment> enchantment, int level) {
        // Level 1 costs 2 + 3 + 15 / 2 = 12.5, so 1.5 * 12.5 = 18.75 rounds up to 19 emeralds.
        // Level 5 costs 44.5, which gives 67 emeralds and goes to blocks.
        double minCost = 2 + 3.0 * level + (5.0 + 10.0 * level) / 2.0;
        // Treasure enchantments count double.
        int emeralds = Mth.ceil(1.5 * minCost) * (enchantment.is(EnchantmentTags.TREASURE) ? 2 : 1);
        if (emeralds <= MAX_EMERALDS) {
            return new Price(Items.EMERALD, emeralds);
        }
        // For example, 67 emeralds becomes ceil(67 / 9) = 8 blocks. The block count is capped at
        // 64 as well.
        return new Price(Items.EMERALD_BLOCK, Math.min(Mth.ceil(emeralds / 9.0), MAX_EMERALDS));
    }
}
