/*
 * Declares the single client operation common code needs from a loader: sending a selection
 * payload to the server.
 */
package io.github.belsavex.villagertradeenchant.platform;

import io.github.belsavex.villagertradeenchant.network.SelectEnchantPayload;

/**
 * Platform-specific client networking utilities.
 */
public interface ClientPlatformHelper {
    void sendSelection(SelectEnchantPayload payload);
}
