// Stand-in for Minecraft's ItemStack: an item, a count and its (stored) enchantments.
package net.minecraft.world.item;

import net.fabricmc.fabric.api.item.v1.EnchantingContext;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.enchantment.*;

import org.jetbrains.annotations.Nullable;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final @Nullable Item item;
    private int count;
    private ItemEnchantments enchantments = ItemEnchantments.EMPTY;
    private ItemEnchantments storedEnchantments = ItemEnchantments.EMPTY;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(@Nullable Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return this == EMPTY || item == null || item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    public int getMaxStackSize() {
        // Reads the item's default here, while Minecraft reads the stack's own max stack size
        // component, which can differ per stack.
        return getItem().getDefaultMaxStackSize();
    }

    public boolean isStackable() {
        // Minecraft also treats a damaged damageable item as unstackable.
        return getMaxStackSize() > 1;
    }

    public ItemStack split(int amount) {
        ItemStack part = copyWithCount(Math.min(amount, getCount()));
        shrink(part.getCount());
        return part;
    }

    public ItemStack copy() {
        return copyWithCount(getCount());
    }

    public ItemStack copyWithCount(int count) {
        return transmuteCopy(getItem(), count);
    }

    public ItemStack transmuteCopy(Item newItem, int count) {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = new ItemStack(newItem, count);
        copy.enchantments = enchantments;
        copy.storedEnchantments = storedEnchantments;
        return copy;
    }

    public ItemEnchantments getEnchantments() {
        return enchantments;
    }

    public void setEnchantments(ItemEnchantments enchantments) {
        this.enchantments = enchantments;
    }

    public ItemEnchantments getStoredEnchantments() {
        return storedEnchantments;
    }

    public void setStoredEnchantments(ItemEnchantments storedEnchantments) {
        this.storedEnchantments = storedEnchantments;
    }

    public Component getHoverName() {
        return getItem().getName();
    }

    /// Fabric's check: ACCEPTABLE asks the enchantment's supported items, PRIMARY its primary items.
    public boolean canBeEnchantedWith(Holder<Enchantment> enchantment, EnchantingContext context) {
        return context == EnchantingContext.ACCEPTABLE ? enchantment.value().canEnchant(this) : enchantment.value().isPrimaryItem(this);
    }

    /// NeoForge's check, which an item may override; plain items ask the enchantment.
    public boolean supportsEnchantment(Holder<Enchantment> enchantment) {
        return enchantment.value().canEnchant(this);
    }

    public static boolean isSameItem(ItemStack first, ItemStack second) {
        return first.is(second.getItem());
    }

    public static boolean isSameItemSameComponents(ItemStack first, ItemStack second) {
        // Compares only the two enchantment lists here, while Minecraft's version compares every
        // data component of the stacks.
        return first.is(second.getItem()) && (first.isEmpty() && second.isEmpty()
                || first.enchantments.equals(second.enchantments) && first.storedEnchantments.equals(second.storedEnchantments));
    }

    public static boolean matches(ItemStack first, ItemStack second) {
        return first.getCount() == second.getCount() && isSameItemSameComponents(first, second);
    }

    @Override
    public String toString() {
        if (isEmpty()) {
            return "empty";
        }
        // Minecraft prints only the count and item, and the enchantment parts are added in this
        // stub.
        return count + " " + item + (enchantments.isEmpty() ? "" : " " + enchantments)
                + (storedEnchantments.isEmpty() ? "" : " stored " + storedEnchantments);
    }
}
