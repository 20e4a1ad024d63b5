// Stand-in for Forge's PacketDistributor: targets on the in-JVM connection.
package net.minecraftforge.network;

import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import standin.Connection;

public interface PacketDistributor<T> {
    /**
     * Hands the payload to this JVM's Connection, which decodes and handles it at once; Forge
     * sends it over the network instead.
     */
    PacketDistributor<Void> SERVER = v -> p -> Connection.SERVERBOUND.send(p, Minecraft.getInstance().player, Minecraft.getInstance().player.server);
    PacketDistributor<ServerPlayer> PLAYER = player -> p -> Connection.CLIENTBOUND.send(p, player, player.client);

    Consumer<CustomPacketPayload> with(T value);

    default Consumer<CustomPacketPayload> noArg() { return with(null); }
}
