/*
 * Binds the enchant menu type to EnchantScreen during client setup, so opening that menu on the
 * client shows the screen.
 */
package io.github.belsavex.villagertradeenchant;

import io.github.belsavex.villagertradeenchant.client.EnchantScreen;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Client-side-only registration isolated from {@link VillagerTradeEnchantForge} so the dedicated server never loads screen-bearing
 * code.
 */
final class VillagerTradeEnchantForgeClient {
    private VillagerTradeEnchantForgeClient() {
    }

    static void register(BusGroup modBusGroup) {
        // enqueueWork moves the binding onto the main thread after the parallel setup stage, and
        // by then the menu type is registered, so get() resolves.
        FMLClientSetupEvent.getBus(modBusGroup).addListener(event -> event.enqueueWork(() -> MenuScreens.register(
                ForgeContent.ENCHANT_MENU.get(),
                (menu, playerInventory, title) -> new EnchantScreen(menu, playerInventory, title))));
    }
}
