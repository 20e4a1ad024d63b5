// Stand-in for Minecraft's EnchantmentHelper: reads and writes the enchantments of a stack.
package net.minecraft.world.item.enchantment;

import java.util.function.Consumer;

import net.minecraft.world.item.*;

public final class EnchantmentHelper {
    /// Every item carries an enchantment list, so any non-empty stack can store enchantments.
    public static boolean canStoreEnchantments(ItemStack stack) {
        return !stack.isEmpty();
    }

    public static ItemEnchantments getEnchantmentsForCrafting(ItemStack stack) {
        return stack.is(Items.ENCHANTED_BOOK) ? stack.getStoredEnchantments() : stack.getEnchantments();
    }

    public static ItemEnchantments updateEnchantments(ItemStack stack, Consumer<ItemEnchantments.Mutable> updater) {
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(getEnchantmentsForCrafting(stack));
        updater.accept(mutable);
        ItemEnchantments result = mutable.toImmutable();
        if (stack.is(Items.ENCHANTED_BOOK)) {
            stack.setStoredEnchantments(result);
        } else {
            stack.setEnchantments(result);
        }
        return result;
    }
}
