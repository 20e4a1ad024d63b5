// Stand-in for the game's network connection: payloads cross between the server and the client in this JVM as bytes.
package standin;

import io.netty.buffer.*;

import java.util.*;
import java.util.function.BiConsumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;

/// One direction of play payloads: the codec and the receiver of each payload type.
public final class Connection {
    public static final Connection CLIENTBOUND = new Connection("client");
    public static final Connection SERVERBOUND = new Connection("server");

    private final String receiverSide;
    private final Map<Identifier, StreamCodec<? super RegistryFriendlyByteBuf, ?>> codecs = new HashMap<>();
    private final Map<Identifier, BiConsumer<Object, Player>> receivers = new HashMap<>();

    private Connection(String receiverSide) {
        this.receiverSide = receiverSide;
    }

    public <T extends CustomPacketPayload> void codec(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
        if (codecs.putIfAbsent(type.id(), codec) != null) {
            throw new IllegalArgumentException("Payload type " + type.id() + " is already registered");
        }
    }

    @SuppressWarnings("unchecked")
    /// A receiver needs its payload type's codec registered first.
    public <T extends CustomPacketPayload> void receiver(CustomPacketPayload.Type<T> type, BiConsumer<T, Player> receiver) {
        if (!codecs.containsKey(type.id())) {
            throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name \"" + type.id() + "\"");
        }
        receivers.put(type.id(), (payload, player) -> receiver.accept((T) payload, player));
    }

    /// Encodes the payload with its codec, and decodes the bytes on the receiving side for `receiver`, a player of that side.
    @SuppressWarnings("unchecked")
    public void send(CustomPacketPayload payload, Player sender, Player receiver) {
        Identifier id = payload.type().id();
        StreamCodec<? super RegistryFriendlyByteBuf, Object> codec = (StreamCodec<? super RegistryFriendlyByteBuf, Object>) codecs.get(id);
        if (codec == null) {
            throw new IllegalArgumentException("Payload type " + id + " is not registered for the " + receiverSide);
        }
        RegistryFriendlyByteBuf out = new RegistryFriendlyByteBuf(Unpooled.buffer(), sender.registryAccess());
        codec.encode(out, payload);
        byte[] bytes = ByteBufUtil.getBytes(out);
        System.out.println("  payload " + id + " (" + bytes.length + " bytes) to the " + receiverSide);
        BiConsumer<Object, Player> handler = receivers.get(id);
        if (handler != null) {
            handler.accept(codec.decode(new RegistryFriendlyByteBuf(Unpooled.wrappedBuffer(bytes), receiver.registryAccess())), receiver);
        }
    }
}
