/*
 * Client-only entry point that binds the enchant menu type to EnchantScreen, so a menu of that
 * type opened by the server is shown with this screen.
 */
package io.github.belsavex.villagertradeenchant;

import io.github.belsavex.villagertradeenchant.client.EnchantScreen;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@Mod(value = "villagertradeenchant", dist = Dist.CLIENT)
public class VillagerTradeEnchantNeoForgeClient {

    public VillagerTradeEnchantNeoForgeClient(IEventBus modEventBus) {
        // The holder is read inside the event, after registries are filled, rather than at
        // construction when it is still unbound.
        modEventBus.addListener((RegisterMenuScreensEvent event) ->
            event.register(
                NeoForgeContent.ENCHANT_MENU.get(),
                (menu, inventory, title) -> new EnchantScreen(menu, inventory, title)
            ));
    }
}
