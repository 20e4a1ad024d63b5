// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each play payload, per direction.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import standin.Connection;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry CLIENTBOUND = new PayloadTypeRegistry(Connection.CLIENTBOUND);
    private static final PayloadTypeRegistry SERVERBOUND = new PayloadTypeRegistry(Connection.SERVERBOUND);

    private final Connection connection;

    private PayloadTypeRegistry(Connection connection) {
        this.connection = connection;
    }

    public static PayloadTypeRegistry clientboundPlay() {
        return CLIENTBOUND;
    }

    public static PayloadTypeRegistry serverboundPlay() {
        return SERVERBOUND;
    }

    /**
     * Returns nothing here, whereas Fabric's register returns the payload type paired with its
     * codec.
     */
    public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
        connection.codec(type, codec);
    }
}
