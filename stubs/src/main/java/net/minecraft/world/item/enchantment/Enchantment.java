// Stand-in for Minecraft's Enchantment: name, supported and primary items, max level and exclusive set.
package net.minecraft.world.item.enchantment;

import java.util.*;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.*;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.*;

/**
 * Plain item sets and an optional exclusive tag replace vanilla's definition of item holder sets,
 * exclusive holder set and effect components.
 */
public record Enchantment(Component description, Set<Item> supportedItems, Set<Item> primaryItems, int maxLevel,
                          Optional<TagKey<Enchantment>> exclusiveSet) {
    public static final StreamCodec<RegistryFriendlyByteBuf, Holder<Enchantment>> STREAM_CODEC = ByteBufCodecs.holderRegistry(Registries.ENCHANTMENT);

    public int getMinLevel() {
        return 1;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public boolean canEnchant(ItemStack stack) {
        return supportedItems.contains(stack.getItem());
    }

    public boolean isPrimaryItem(ItemStack stack) {
        return primaryItems.contains(stack.getItem());
    }

    /// Two different enchantments are compatible unless one is in the other's exclusive set.
    public static boolean areCompatible(Holder<Enchantment> first, Holder<Enchantment> second) {
        return !first.equals(second)
                && first.value().exclusiveSet.map(tag -> !second.is(tag)).orElse(true)
                && second.value().exclusiveSet.map(tag -> !first.is(tag)).orElse(true);
    }
}
