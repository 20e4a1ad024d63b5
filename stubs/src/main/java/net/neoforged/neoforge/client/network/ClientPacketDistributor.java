// Stand-in for NeoForge's ClientPacketDistributor.
package net.neoforged.neoforge.client.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPacketDistributor {
    public static void sendToServer(CustomPacketPayload... payloads) {
        var player = net.minecraft.client.Minecraft.getInstance().player;
        // Each payload is decoded and handled at once, in order, in this JVM rather than sent over
        // a network.
        for (var payload : payloads) standin.Connection.SERVERBOUND.send(payload, player, player.server);
    }
}
