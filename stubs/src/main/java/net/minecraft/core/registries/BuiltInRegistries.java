// Stand-in for Minecraft's BuiltInRegistries: the static registries (Bootstrap fills them with the vanilla content).
package net.minecraft.core.registries;

import java.util.*;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK);
    public static final Registry<PoiType> POINT_OF_INTEREST_TYPE = new Registry<>(Registries.POINT_OF_INTEREST_TYPE);
    public static final Registry<VillagerProfession> VILLAGER_PROFESSION = new Registry<>(Registries.VILLAGER_PROFESSION);
    public static final Registry<MenuType<?>> MENU = new Registry<>(Registries.MENU);
    /**
     * Only these five registries exist here, so lookup gives empty for any other key, including
     * the enchantment key.
     */
    private static final List<Registry<?>> ALL = List.of(ITEM, BLOCK, POINT_OF_INTEREST_TYPE, VILLAGER_PROFESSION, MENU);

    public static Optional<Registry<?>> lookup(ResourceKey<?> key) {
        return ALL.stream().filter(registry -> registry.key().equals(key)).findFirst();
    }
}
