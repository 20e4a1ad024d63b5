/*
 * Declares the mod's two payloads on the mod event bus. Entry lists travel server to client and go
 * to the client handler, and selections travel client to server and go to the server handler.
 */
package io.github.belsavex.villagertradeenchant.network;

import io.github.belsavex.villagertradeenchant.client.ClientPayloadHandler;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class NeoForgeNetwork {

    private static final String PROTOCOL_VERSION = "1";

    private NeoForgeNetwork() {
    }

    public static void register(RegisterPayloadHandlersEvent event) {
        // Both ends register under the version string "1", and it must match on both for these
        // payloads to be negotiated.
        final PayloadRegistrar registrar = event.registrar(PROTOCOL_VERSION);
        registrar.playToClient(
            EnchantEntriesPayload.TYPE,
            EnchantEntriesPayload.STREAM_CODEC,
            (payload, context) -> ClientPayloadHandler.handleEntries(payload)
        );
        registrar.playToServer(
            SelectEnchantPayload.TYPE,
            SelectEnchantPayload.STREAM_CODEC,
            (payload, context) -> {
                // A selection is only handled when the sender is a ServerPlayer; any other sender
                // is ignored.
                if (context.player() instanceof ServerPlayer player) {
                    ServerPayloadHandler.handleSelection(player, payload);
                }
            }
        );
    }
}
