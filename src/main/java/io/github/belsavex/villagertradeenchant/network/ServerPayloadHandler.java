/*
 * Applies a client's enchantment selection to the sender's open EnchantMenu, and only when that
 * menu matches the payload's container id and is still valid for the player.
 */
package io.github.belsavex.villagertradeenchant.network;

import io.github.belsavex.villagertradeenchant.menu.EnchantMenu;

import net.minecraft.server.level.ServerPlayer;

/**
 * Platform-neutral server handling for enchantment selection payloads.
 */
public final class ServerPayloadHandler {
    private ServerPayloadHandler() {
    }

    /**
     * A payload naming another container id, or arriving after the menu closed or became invalid,
     * is ignored without any reply.
     */
    public static void handleSelection(ServerPlayer player, SelectEnchantPayload payload) {
        if (player.containerMenu instanceof EnchantMenu menu
                && menu.containerId == payload.containerId()
                && menu.stillValid(player)) {
            menu.select(payload.enchantment(), payload.level());
        }
    }
}
