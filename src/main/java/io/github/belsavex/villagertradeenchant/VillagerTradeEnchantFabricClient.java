/*
 * Client entry point that ties the enchant menu type to its screen and passes entry payloads
 * arriving from the server to ClientPayloadHandler.
 */
package io.github.belsavex.villagertradeenchant;

import io.github.belsavex.villagertradeenchant.client.ClientPayloadHandler;
import io.github.belsavex.villagertradeenchant.client.EnchantScreen;
import io.github.belsavex.villagertradeenchant.network.EnchantEntriesPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.screens.MenuScreens;

public class VillagerTradeEnchantFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Each opened enchant menu is shown with an EnchantScreen built from that menu.
        MenuScreens.register(FabricContent.ENCHANT_MENU, EnchantScreen::new);
        ClientPlayNetworking.registerGlobalReceiver(EnchantEntriesPayload.TYPE, (payload, context) ->
                ClientPayloadHandler.handleEntries(payload));
    }
}
