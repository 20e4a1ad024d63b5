/*
 * Holds the Fabric-side enchanter villager profession and enchant menu type as static constants,
 * and registers them in the game registries when register is called, together with the
 * profession's job-site point of interest.
 */
package io.github.belsavex.villagertradeenchant;

import io.github.belsavex.villagertradeenchant.menu.EnchantMenu;
import io.github.belsavex.villagertradeenchant.villager.EnchanterProfession;

import net.fabricmc.fabric.api.object.builder.v1.world.poi.PoiHelper;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;

public final class FabricContent {
    public static final VillagerProfession ENCHANTER = EnchanterProfession.createProfession();
    public static final MenuType<EnchantMenu> ENCHANT_MENU = new MenuType<>(EnchantMenu::new, FeatureFlags.VANILLA_SET);

    private FabricContent() {}

    static void register() {
        // The job-site point of interest shares the profession's id and takes its block states,
        // ticket count and range from EnchanterProfession.
        PoiHelper.register(EnchanterProfession.ID, EnchanterProfession.MAX_TICKETS, EnchanterProfession.VALID_RANGE,
                EnchanterProfession.jobSiteStates());
        Registry.register(BuiltInRegistries.VILLAGER_PROFESSION, EnchanterProfession.ID, ENCHANTER);
        // The menu id is given here directly; the screen binding and PlatformHelper use the same
        // constant instance.
        Registry.register(BuiltInRegistries.MENU, Identifier.fromNamespaceAndPath("villagertradeenchant", "enchant"), ENCHANT_MENU);
    }
}
