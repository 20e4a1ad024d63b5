/*
 * Lists the enchantment trades an input stack can receive and builds the enchanted copy for a
 * chosen one. forItem walks every registered enchantment and keeps those the server config enables
 * and that fit the item. It skips ones that clash with enchantments already on the item, unless
 * conflicts are allowed, and yields one entry per priced level above the current one. apply
 * repeats none of these checks, so it should be given an entry taken from forItem.
 */
package io.github.belsavex.villagertradeenchant.enchant;

import io.github.belsavex.villagertradeenchant.config.Price;
import io.github.belsavex.villagertradeenchant.config.ServerConfig;
import io.github.belsavex.villagertradeenchant.platform.Services;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;

/** Builds every possible (enchantment, level) trade entry for an item. */
public final class EnchantEntries {

    private EnchantEntries() {}

    public static List<EnchantEntry> forItem(ItemStack input, RegistryAccess registryAccess) {
        if (input.isEmpty()) {
            return List.of();
        }
        // Plain and enchanted books both count as books: they skip the per-item applicability
        // check below, but they are refused outright when books are disabled.
        boolean isBook = isBook(input);
        if (isBook ? !ServerConfig.allowBooks() : !EnchantmentHelper.canStoreEnchantments(input)) {
            return List.of();
        }

        // New enchantments are checked for conflicts against the ones already on the item.
        ItemEnchantments own = EnchantmentHelper.getEnchantmentsForCrafting(input);
        List<EnchantEntry> entries = new ArrayList<>();
        registryAccess.lookupOrThrow(Registries.ENCHANTMENT).listElements().forEach(holder -> {
            if (!ServerConfig.isEnabled(holder)) {
                return;
            }
            if (!isBook && !Services.PLATFORM.canApply(input, holder)) {
                return;
            }
            int current = own.getLevel(holder);
            // Only enchantments not yet on the item are checked for conflicts; one already present
            // is just offered at higher levels.
            if (current == 0 && !ServerConfig.allowConflicts() && conflicts(holder, own)) {
                return;
            }
            Enchantment ench = holder.value();
            // Offered levels start above the current level: min 1, max 5 and current 3 give levels
            // 4 and 5. At max level the loop runs zero times.
            for (int level = Math.max(ench.getMinLevel(), current + 1); level <= ench.getMaxLevel(); level++) {
                Price price = ServerConfig.price(holder, level);
                // A null price means that level is not sold, so it is left out.
                if (price != null) {
                    entries.add(new EnchantEntry(holder, level, price));
                }
            }
        });
        return List.copyOf(entries);
    }

    /** The item that results from applying {@code enchantment} at {@code level} to a single copy of the input. */
    public static ItemStack apply(ItemStack input, Holder<Enchantment> enchantment, int level) {
        // Only a plain book is turned into an enchanted book. An enchanted book or any other item
        // keeps its type, and set overwrites any level of that enchantment it already had.
        ItemStack result = input.is(Items.BOOK)
                ? input.transmuteCopy(Items.ENCHANTED_BOOK, 1)
                : input.copyWithCount(1);
        EnchantmentHelper.updateEnchantments(result, mutable -> mutable.set(enchantment, level));
        return result;
    }

    private static boolean isBook(ItemStack stack) {
        return stack.is(Items.BOOK) || stack.is(Items.ENCHANTED_BOOK);
    }

    private static boolean conflicts(Holder<Enchantment> candidate, ItemEnchantments own) {
        for (Holder<Enchantment> existing : own.keySet()) {
            if (!Enchantment.areCompatible(candidate, existing)) {
                return true;
            }
        }
        return false;
    }
}
