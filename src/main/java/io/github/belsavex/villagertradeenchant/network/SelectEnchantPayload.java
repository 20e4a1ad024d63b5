/*
 * Carries a client's choice of one enchantment and level for the enchant menu with a given
 * container id. ClientPlatformHelper.sendSelection sends it, and
 * ServerPayloadHandler.handleSelection acts on it on the server.
 */
package io.github.belsavex.villagertradeenchant.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;

/** Client→server request to apply one listed enchantment to the open Villager menu. */
public record SelectEnchantPayload(int containerId, ResourceKey<Enchantment> enchantment, int level)
        implements CustomPacketPayload {
    public static final Type<SelectEnchantPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath(
            "villagertradeenchant", "select_enchant"));

    /**
     * Needs only a plain ByteBuf because the enchantment travels as a resource key, not a registry
     * holder; the order is container id, key, then level.
     */
    public static final StreamCodec<ByteBuf, SelectEnchantPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, SelectEnchantPayload::containerId,
            ResourceKey.streamCodec(Registries.ENCHANTMENT), SelectEnchantPayload::enchantment,
            ByteBufCodecs.VAR_INT, SelectEnchantPayload::level,
            SelectEnchantPayload::new
    );

    @Override
    public Type<SelectEnchantPayload> type() {
        return TYPE;
    }
}
