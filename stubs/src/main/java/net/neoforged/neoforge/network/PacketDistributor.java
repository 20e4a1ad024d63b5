// Stand-in for NeoForge's PacketDistributor.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class PacketDistributor {
    public static void sendToPlayer(net.minecraft.server.level.ServerPlayer player, CustomPacketPayload... payloads) {
        // Handled at once in this JVM, not sent.
        for (var payload : payloads) standin.Connection.CLIENTBOUND.send(payload, player, player.client);
    }
}
