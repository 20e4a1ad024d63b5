/*
 * Creates NeoForge deferred registers for the mod's point-of-interest type, villager profession
 * and menu type, and exposes holders for the entries they produce. The holders only resolve after
 * register has attached the registers to the mod event bus and the registry events have fired, so
 * get() on them must wait until then.
 */
package io.github.belsavex.villagertradeenchant;

import io.github.belsavex.villagertradeenchant.menu.EnchantMenu;
import io.github.belsavex.villagertradeenchant.villager.EnchanterProfession;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class NeoForgeContent {

    private static final DeferredRegister<PoiType> POI_TYPES =
        DeferredRegister.create(Registries.POINT_OF_INTEREST_TYPE, "villagertradeenchant");
    private static final DeferredRegister<VillagerProfession> PROFESSIONS =
        DeferredRegister.create(Registries.VILLAGER_PROFESSION, "villagertradeenchant");
    private static final DeferredRegister<MenuType<?>> MENUS =
        DeferredRegister.create(Registries.MENU, "villagertradeenchant");

    /**
     * Registered under the same path as the profession, and kept package-private so only this
     * package reaches it.
     */
    static final DeferredHolder<PoiType, PoiType> ENCHANTER_POI =
        POI_TYPES.register(EnchanterProfession.ID.getPath(), EnchanterProfession::createPoiType);

    public static final DeferredHolder<VillagerProfession, VillagerProfession> ENCHANTER =
        PROFESSIONS.register(EnchanterProfession.ID.getPath(), EnchanterProfession::createProfession);

    /**
     * The factory is EnchantMenu's constructor reference, so each side builds the menu from the id
     * "enchant" alone.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<EnchantMenu>> ENCHANT_MENU =
        MENUS.register("enchant",
            () -> new MenuType<>(EnchantMenu::new, FeatureFlags.VANILLA_SET));

    private NeoForgeContent() {
    }

    /**
     * Must run during mod construction, before the registry events fire; a register left
     * unattached leaves its holders unbound.
     */
    static void register(IEventBus modEventBus) {
        POI_TYPES.register(modEventBus);
        PROFESSIONS.register(modEventBus);
        MENUS.register(modEventBus);
    }
}
