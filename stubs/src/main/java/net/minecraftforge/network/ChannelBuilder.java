// Stand-in for Forge's ChannelBuilder and payload protocol: addMain puts codec and handler on the in-JVM connection.
package net.minecraftforge.network;

import java.util.function.BiConsumer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent.Context;
import standin.Connection;

public class ChannelBuilder {
    private Connection to;

    /**
     * The name and the protocol version are ignored here; Forge uses them to identify the channel
     * and check both sides match.
     */
    public static ChannelBuilder named(net.minecraft.resources.Identifier name) { return new ChannelBuilder(); }

    public ChannelBuilder networkProtocolVersion(int version) { return this; }

    public ChannelBuilder payloadChannel() { return this; }

    public ChannelBuilder play() { return this; }

    public ChannelBuilder clientbound() { to = Connection.CLIENTBOUND; return this; }

    public ChannelBuilder serverbound() { to = Connection.SERVERBOUND; return this; }

    public <T extends CustomPacketPayload> ChannelBuilder addMain(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, BiConsumer<T, Context> handler) {
        to.codec(type, codec);
        to.receiver(type, (p, player) -> handler.accept(p, new Context(player instanceof ServerPlayer s ? s : null)));
        return this;
    }

    public PayloadChannel build() { return new PayloadChannel(); }
}
