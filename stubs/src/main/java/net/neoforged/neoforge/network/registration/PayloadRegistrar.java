// Stand-in for NeoForge's PayloadRegistrar, on standin.Connection.
package net.neoforged.neoforge.network.registration;

import static standin.Connection.*;

import java.util.function.BiConsumer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public class PayloadRegistrar {
    public <T extends CustomPacketPayload> void playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, BiConsumer<T, Context> handler) {
        CLIENTBOUND.codec(type, codec);
        CLIENTBOUND.receiver(type, (payload, player) -> handler.accept(payload, () -> player));
    }

    public <T extends CustomPacketPayload> void playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, BiConsumer<T, Context> handler) {
        SERVERBOUND.codec(type, codec);
        SERVERBOUND.receiver(type, (payload, player) -> handler.accept(payload, () -> player));
    }

    /**
     * Context offers only player(); NeoForge's context also gives enqueueWork and reply.
     */
    public interface Context { net.minecraft.world.entity.player.Player player(); }
}
