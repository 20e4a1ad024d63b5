/*
 * Declares deferred registers for the enchanter point-of-interest type, the enchanter villager
 * profession and the "enchant" menu type, all under the mod id, and attaches them to the mod bus
 * group when register is called. The RegistryObject fields only hold values after the bus has
 * fired registration, so other code reads them later through get(), as the client screen binding
 * does with ENCHANT_MENU. The POI type and the profession share one path, taken from
 * EnchanterProfession.ID.
 */
package io.github.belsavex.villagertradeenchant;

import io.github.belsavex.villagertradeenchant.menu.EnchantMenu;
import io.github.belsavex.villagertradeenchant.villager.EnchanterProfession;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers Villager Trade Enchant's Forge-held content.
 */
public final class ForgeContent {
    private static final DeferredRegister<PoiType> POI_TYPES =
            DeferredRegister.create(Registries.POINT_OF_INTEREST_TYPE, VillagerTradeEnchant.MODID);
    private static final DeferredRegister<VillagerProfession> PROFESSIONS =
            DeferredRegister.create(Registries.VILLAGER_PROFESSION, VillagerTradeEnchant.MODID);
    private static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, VillagerTradeEnchant.MODID);

    /**
     * Nothing reads this field here; creating the entry is what puts the POI type into the
     * registry.
     */
    @SuppressWarnings("unused")
    static final RegistryObject<PoiType> ENCHANTER_POI =
            POI_TYPES.register(EnchanterProfession.ID.getPath(), EnchanterProfession::createPoiType);
    public static final RegistryObject<VillagerProfession> ENCHANTER =
            PROFESSIONS.register(EnchanterProfession.ID.getPath(), EnchanterProfession::createProfession);
    public static final RegistryObject<MenuType<EnchantMenu>> ENCHANT_MENU =
            MENUS.register("enchant", () -> new MenuType<>(EnchantMenu::new, FeatureFlags.VANILLA_SET));

    private ForgeContent() {
    }

    /**
     * Must run while the mod is being constructed, before the registry events fire, or none of the
     * three registers adds its entries.
     */
    static void register(BusGroup modBusGroup) {
        POI_TYPES.register(modBusGroup);
        PROFESSIONS.register(modBusGroup);
        MENUS.register(modBusGroup);
    }
}
