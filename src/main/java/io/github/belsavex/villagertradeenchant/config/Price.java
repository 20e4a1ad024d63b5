package io.github.belsavex.villagertradeenchant.config;

import net.minecraft.world.item.Item;

/// The item and item count one level costs.
/// @param item price item, an emerald or an emerald block by default
/// @param count price count, at least 1
public record Price(Item item, int count) {
}
