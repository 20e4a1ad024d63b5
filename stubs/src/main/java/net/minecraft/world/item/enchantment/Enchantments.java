// Stand-in for Minecraft's Enchantments: a handful of vanilla-like enchantments for the stand-in server's registry.
package net.minecraft.world.item.enchantment;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.*;
import net.minecraft.world.item.*;

/**
 * Each set is one diamond item; vanilla uses tags such as all swords.
 */
public final class Enchantments {
    private static final Set<Item> SWORDS = Set.of(Items.DIAMOND_SWORD);
    private static final Set<Item> PICKAXES = Set.of(Items.DIAMOND_PICKAXE);
    private static final Set<Item> ARMOR = Set.of(Items.DIAMOND_CHESTPLATE);
    private static final Set<Item> DURABLE = Set.of(Items.DIAMOND_SWORD, Items.DIAMOND_PICKAXE, Items.DIAMOND_CHESTPLATE);

    public static void bootstrap(Registry<Enchantment> registry) {
        Holder.Reference<Enchantment> sharpness = register(registry, "sharpness", SWORDS, 5, EnchantmentTags.DAMAGE_EXCLUSIVE);
        Holder.Reference<Enchantment> smite = register(registry, "smite", SWORDS, 5, EnchantmentTags.DAMAGE_EXCLUSIVE);
        Holder.Reference<Enchantment> bane = register(registry, "bane_of_arthropods", SWORDS, 5, EnchantmentTags.DAMAGE_EXCLUSIVE);
        registry.bindTag(EnchantmentTags.DAMAGE_EXCLUSIVE, sharpness, smite, bane);
        register(registry, "fire_aspect", SWORDS, 2, null);
        register(registry, "looting", SWORDS, 3, null);
        register(registry, "efficiency", PICKAXES, 5, null);
        Holder.Reference<Enchantment> fortune = register(registry, "fortune", PICKAXES, 3, EnchantmentTags.MINING_EXCLUSIVE);
        Holder.Reference<Enchantment> silkTouch = register(registry, "silk_touch", PICKAXES, 1, EnchantmentTags.MINING_EXCLUSIVE);
        registry.bindTag(EnchantmentTags.MINING_EXCLUSIVE, fortune, silkTouch);
        // No exclusive set here; vanilla makes protection exclusive with the other protection
        // enchantments.
        register(registry, "protection", ARMOR, 4, null);
        register(registry, "unbreaking", DURABLE, 3, null);
        Holder.Reference<Enchantment> mending = register(registry, "mending", DURABLE, 1, null);
        Holder.Reference<Enchantment> binding = register(registry, "binding_curse", ARMOR, 1, null);
        Holder.Reference<Enchantment> vanishing = register(registry, "vanishing_curse", DURABLE, 1, null);
        registry.bindTag(EnchantmentTags.TREASURE, mending, binding, vanishing);
        registry.bindTag(EnchantmentTags.CURSE, binding, vanishing);
    }

    public static Holder.Reference<Enchantment> register(Registry<Enchantment> registry, String id, Set<Item> items, int maxLevel,
                                                          TagKey<Enchantment> exclusiveSet) {
        Identifier identifier = Identifier.parse(id);
        // Primary items equal supported items; vanilla's can be narrower, as sharpness supports
        // axes but lists only swords as primary.
        return registry.registerHolder(identifier, new Enchantment(
                Component.translatable("enchantment." + identifier.getNamespace() + "." + identifier.getPath()),
                items, items, maxLevel, Optional.ofNullable(exclusiveSet)));
    }
}
