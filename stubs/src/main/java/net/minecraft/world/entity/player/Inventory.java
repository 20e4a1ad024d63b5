// Stand-in for Minecraft's Inventory: 9 hotbar slots (0-8) and 27 main slots (9-35).
package net.minecraft.world.entity.player;

import java.util.*;
import java.util.stream.IntStream;

import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.*;

public class Inventory extends SimpleContainer {
    public final Player player;

    public Inventory(Player player) {
        super(36);
        this.player = player;
    }

    public ItemStack getSelectedItem() {
        // Always slot 0 in this stub, while Minecraft's Inventory returns the stack at the
        // selected hotbar index.
        return getItem(0);
    }

    public boolean add(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int i = 0; i < getContainerSize() && !stack.isEmpty(); i++) {
                ItemStack item = getItem(i);
                if (pass == 1 && item.isEmpty()) {
                    setItem(i, stack.split(stack.getMaxStackSize()));
                } else if (pass == 0 && !item.isEmpty() && ItemStack.isSameItemSameComponents(item, stack)) {
                    int amount = Math.min(stack.getCount(), item.getMaxStackSize() - item.getCount());
                    item.grow(amount);
                    stack.shrink(amount);
                }
            }
        }
        return stack.isEmpty();
    }

    public void placeItemBackInInventory(ItemStack stack) {
        if (!stack.isEmpty() && !add(stack)) {
            // Only prints here, while Minecraft's version drops the leftover stack into the world.
            System.out.println("  " + player.getName() + " drops " + stack);
        }
    }

    public int countItem(Item item) {
        return IntStream.range(0, getContainerSize()).mapToObj(this::getItem).filter(stack -> stack.is(item)).mapToInt(ItemStack::getCount).sum();
    }

    public Component getDisplayName() {
        return Component.translatable("container.inventory");
    }

    @Override
    public String toString() {
        List<String> stacks = new ArrayList<>();
        for (int i = 0; i < getContainerSize(); i++) {
            if (!getItem(i).isEmpty()) {
                stacks.add(i + ": " + getItem(i));
            }
        }
        return stacks.toString();
    }
}
