// Stand-in for Minecraft's Inventory: 9 hotbar slots (0-8) and 27 main slots (9-35).
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.item.*;

public class Inventory implements Container {
    public final Player player;
    private final ItemStack[] items = new ItemStack[36];

    public Inventory(Player player) {
        this.player = player;
        Arrays.fill(items, ItemStack.EMPTY);
    }

    @Override
    public int getContainerSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int slot) {
        return items[slot];
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        return items[slot].split(amount);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack removed = items[slot];
        items[slot] = ItemStack.EMPTY;
        return removed;
    }

    @Override
    public void setChanged() {
    }

    public ItemStack getSelectedItem() {
        return items[0];
    }

    public boolean add(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int i = 0; i < items.length && !stack.isEmpty(); i++) {
                boolean empty = items[i].isEmpty();
                if (pass == 1 && empty) {
                    items[i] = stack.split(stack.getMaxStackSize());
                } else if (pass == 0 && !empty && ItemStack.isSameItemSameComponents(items[i], stack)) {
                    int amount = Math.min(stack.getCount(), items[i].getMaxStackSize() - items[i].getCount());
                    items[i].grow(amount);
                    stack.shrink(amount);
                }
            }
        }
        return stack.isEmpty();
    }

    public void placeItemBackInInventory(ItemStack stack) {
        if (!stack.isEmpty() && !add(stack)) {
            System.out.println("  " + player.getName() + " drops " + stack);
        }
    }

    public int countItem(Item item) {
        return Arrays.stream(items).filter(stack -> stack.is(item)).mapToInt(ItemStack::getCount).sum();
    }

    public Component getDisplayName() {
        return Component.translatable("container.inventory");
    }

    @Override
    public String toString() {
        List<String> stacks = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            if (!items[i].isEmpty()) {
                stacks.add(i + ": " + items[i]);
            }
        }
        return stacks.toString();
    }
}
