// Stand-in for Fabric API's ServerPlayNetworking: server receivers and sending to a player.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

import standin.Connection;

public final class ServerPlayNetworking {
    /**
     * Always returns true here, whereas Fabric returns false when a receiver for the type already
     * exists.
     */
    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        Connection.SERVERBOUND.receiver(type, (payload, player) -> handler.receive(payload, () -> (ServerPlayer) player));
        return true;
    }

    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        Connection.CLIENTBOUND.send(payload, player, player.client);
    }

    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public interface Context {
        ServerPlayer player();
    }
}
