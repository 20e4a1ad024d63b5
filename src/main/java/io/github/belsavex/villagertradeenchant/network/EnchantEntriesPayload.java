/*
 * Carries the enchantment entries and the current selection for the enchant menu with a given
 * container id, sent to a player through PlatformHelper.sendEntries. Nested stream codecs build
 * the wire format: PRICE_CODEC writes an item and a count, ENTRY_CODEC writes an enchantment, a
 * level and a price, and STREAM_CODEC writes the container id, the entry list and the selection.
 * Items and enchantments go through registry codecs, which is why a RegistryFriendlyByteBuf is
 * required.
 */
package io.github.belsavex.villagertradeenchant.network;

import io.github.belsavex.villagertradeenchant.config.Price;
import io.github.belsavex.villagertradeenchant.enchant.EnchantEntry;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.enchantment.Enchantment;

/** Listed entries and the current selection for an open enchant menu. */
public record EnchantEntriesPayload(int containerId, List<EnchantEntry> entries, int selection)
        implements CustomPacketPayload {
    public static final Type<EnchantEntriesPayload> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("villagertradeenchant", "enchant_entries"));

    /**
     * The item is written by registry, so both sides must share the same item registry; the count
     * is a varint.
     */
    private static final StreamCodec<RegistryFriendlyByteBuf, Price> PRICE_CODEC = StreamCodec.composite(
            ByteBufCodecs.registry(Registries.ITEM), Price::item,
            ByteBufCodecs.VAR_INT, Price::count,
            Price::new
    );

    /**
     * Field order here is wire order: enchantment, level, then price, rebuilt through the
     * EnchantEntry constructor.
     */
    private static final StreamCodec<RegistryFriendlyByteBuf, EnchantEntry> ENTRY_CODEC = StreamCodec.composite(
            Enchantment.STREAM_CODEC, EnchantEntry::enchantment,
            ByteBufCodecs.VAR_INT, EnchantEntry::level,
            PRICE_CODEC, EnchantEntry::price,
            EnchantEntry::new
    );

    /**
     * Written as varint container id, list length with each entry, then varint selection; for
     * example two entries become id, 2, entry, entry, selection.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, EnchantEntriesPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT, EnchantEntriesPayload::containerId,
                    ENTRY_CODEC.apply(ByteBufCodecs.list()), EnchantEntriesPayload::entries,
                    ByteBufCodecs.VAR_INT, EnchantEntriesPayload::selection,
                    EnchantEntriesPayload::new
            );

    @Override
    public Type<EnchantEntriesPayload> type() {
        return TYPE;
    }
}
