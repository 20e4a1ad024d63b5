/*
 * NeoForge client implementation of ClientPlatformHelper that sends a selection payload to the
 * server over the channel declared in NeoForgeNetwork.
 */
package io.github.belsavex.villagertradeenchant.platform;

import io.github.belsavex.villagertradeenchant.network.SelectEnchantPayload;

import net.neoforged.neoforge.client.network.ClientPacketDistributor;

public final class NeoForgeClientPlatformHelper implements ClientPlatformHelper {

    @Override
    public void sendSelection(SelectEnchantPayload payload) {
        ClientPacketDistributor.sendToServer(payload);
    }
}
