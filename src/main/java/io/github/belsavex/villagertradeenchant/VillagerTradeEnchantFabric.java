/*
 * Common Fabric entry point: it registers content, then both network payload types, then binds the
 * server receiver for selections. Config loading waits until a server starts.
 */
package io.github.belsavex.villagertradeenchant;

import io.github.belsavex.villagertradeenchant.config.ServerConfig;
import io.github.belsavex.villagertradeenchant.network.EnchantEntriesPayload;
import io.github.belsavex.villagertradeenchant.network.SelectEnchantPayload;
import io.github.belsavex.villagertradeenchant.network.ServerPayloadHandler;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public class VillagerTradeEnchantFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        FabricContent.register();
        // A payload type must be registered before a receiver is bound or a packet is sent;
        // entries travel server to client, selections client to server.
        PayloadTypeRegistry.clientboundPlay().register(EnchantEntriesPayload.TYPE, EnchantEntriesPayload.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(SelectEnchantPayload.TYPE, SelectEnchantPayload.STREAM_CODEC);
        // Each selection a client sends is passed to ServerPayloadHandler along with the sending
        // player.
        ServerPlayNetworking.registerGlobalReceiver(SelectEnchantPayload.TYPE, (payload, context) ->
                ServerPayloadHandler.handleSelection(context.player(), payload));
        // Config is loaded at each server start rather than here, because it needs that server's
        // registry access.
        ServerLifecycleEvents.SERVER_STARTING.register(server -> ServerConfig.load(server.registryAccess()));
    }
}
