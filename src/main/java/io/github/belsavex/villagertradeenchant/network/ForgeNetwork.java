/*
 * Builds one Forge payload channel and sends the mod's two messages over it. Enchant entry lists
 * go from the server to one player, and enchant selections go from the client to the server. Each
 * message is decoded by its payload's stream codec and handed to the client or server handler.
 * register must run before either send method, because both use the channel field it sets, which
 * is null until then.
 */
package io.github.belsavex.villagertradeenchant.network;

import io.github.belsavex.villagertradeenchant.VillagerTradeEnchant;
import io.github.belsavex.villagertradeenchant.client.ClientPayloadHandler;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.PayloadChannel;

public final class ForgeNetwork {
    /**
     * Set by register and read by both send methods.
     */
    private static PayloadChannel channel;

    private ForgeNetwork() {
    }

    public static void register() {
        // Entry lists flow from server to client only; selections come back with their sending player.
        // addMain runs each handler on the game thread, not the network thread.
        channel = ChannelBuilder.named(Identifier.fromNamespaceAndPath(VillagerTradeEnchant.MODID, "main"))
            .networkProtocolVersion(1)
            .payloadChannel().play()
            .clientbound().addMain(EnchantEntriesPayload.TYPE, EnchantEntriesPayload.STREAM_CODEC, (payload, context) -> ClientPayloadHandler.handleEntries(payload))
            .serverbound().addMain(SelectEnchantPayload.TYPE, SelectEnchantPayload.STREAM_CODEC, (payload, context) -> ServerPayloadHandler.handleSelection(context.getSender(), payload))
            .build();
    }

    public static void sendToServer(SelectEnchantPayload payload) {
        channel.send(payload, PacketDistributor.SERVER.noArg());
    }

    public static void sendToPlayer(ServerPlayer player, EnchantEntriesPayload payload) {
        // Targets only this player's connection, not every player on the server.
        channel.send(payload, PacketDistributor.PLAYER.with(player));
    }
}
