/*
 * Forge version of ClientPlatformHelper, which hands each selection payload straight to
 * ForgeNetwork.sendToServer without checking or buffering it.
 */
package io.github.belsavex.villagertradeenchant.platform;

import io.github.belsavex.villagertradeenchant.network.ForgeNetwork;
import io.github.belsavex.villagertradeenchant.network.SelectEnchantPayload;

/**
 * Forge networking helpers for client-side code.
 */
public final class ForgeClientPlatformHelper implements ClientPlatformHelper {
    @Override
    public void sendSelection(SelectEnchantPayload payload) {
        ForgeNetwork.sendToServer(payload);
    }
}
