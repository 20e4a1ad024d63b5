// Stand-in for Minecraft's Items: a few vanilla items, registered when the class loads.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Items {
    public static final Item AIR = register("air", 64);
    public static final Item EMERALD = register("emerald", 64);
    public static final Item EMERALD_BLOCK = register("emerald_block", 64);
    public static final Item DIAMOND = register("diamond", 64);
    public static final Item PAPER = register("paper", 64);
    public static final Item ENDER_PEARL = register("ender_pearl", 16);
    public static final Item BOOK = register("book", 64);
    public static final Item ENCHANTED_BOOK = register("enchanted_book", 1);
    public static final Item DIAMOND_SWORD = register("diamond_sword", 1);
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", 1);
    public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate", 1);
    public static final Item VILLAGER_SPAWN_EGG = register("villager_spawn_egg", 64);

    public static void bootstrap() {
    }

    private static Item register(String path, int maxStackSize) {
        // Each item gets only a stack size; vanilla also gives tools and armor durability and
        // other components.
        return Registry.register(BuiltInRegistries.ITEM, Identifier.withDefaultNamespace(path), new Item(new Item.Properties().stacksTo(maxStackSize)));
    }
}
