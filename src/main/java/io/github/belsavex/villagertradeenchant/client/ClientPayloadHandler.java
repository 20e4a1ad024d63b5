/*
 * Applies an entries payload to the player's open enchant menu, replacing its entry list and
 * selection.
 */
package io.github.belsavex.villagertradeenchant.client;

import io.github.belsavex.villagertradeenchant.menu.EnchantMenu;
import io.github.belsavex.villagertradeenchant.network.EnchantEntriesPayload;

import net.minecraft.client.Minecraft;

/**
 * Client side handling of {@link EnchantEntriesPayload} once it reaches the render thread.
 */
public final class ClientPayloadHandler {
    private ClientPayloadHandler() {
    }

    public static void handleEntries(EnchantEntriesPayload payload) {
        // No local player exists before joining a world, so the payload is dropped.
        if (Minecraft.getInstance().player == null) return;
        // The container id check drops payloads meant for a menu that has since been closed or
        // replaced.
        if (Minecraft.getInstance().player.containerMenu instanceof EnchantMenu menu
                && menu.containerId == payload.containerId()) menu.setEntries(payload.entries(), payload.selection());
    }
}
