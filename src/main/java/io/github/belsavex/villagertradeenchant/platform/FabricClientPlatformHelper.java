/*
 * Fabric implementation of ClientPlatformHelper that sends a player's enchant selection to the
 * server over Fabric client networking.
 */
package io.github.belsavex.villagertradeenchant.platform;

import io.github.belsavex.villagertradeenchant.network.SelectEnchantPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class FabricClientPlatformHelper implements ClientPlatformHelper {
    @Override
    public void sendSelection(SelectEnchantPayload payload) {
        ClientPlayNetworking.send(payload);
    }
}
