/*
 * Defines the Enchanter villager profession and its job site for loader-specific registries, and
 * tests whether a villager has that profession. The job site covers every block state of the
 * enchanting table. The profession accepts only that job site, carries empty sets and an empty
 * level map, and uses the enchanting-table sound. is() compares a villager's profession with the
 * platform's registered instance.
 */
package io.github.belsavex.villagertradeenchant.villager;

import com.google.common.collect.ImmutableSet;

import io.github.belsavex.villagertradeenchant.platform.Services;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.villager.VillagerData;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Common profession definition and job-site matching shared by all loader-specific registries. */
public final class EnchanterProfession {
    /**
     * Used both as the POI key's location and to build the translation key
     * entity.villagertradeenchant.villager.enchanter.
     */
    public static final Identifier ID = Identifier.fromNamespaceAndPath("villagertradeenchant", "enchanter");
    public static final ResourceKey<PoiType> POI = ResourceKey.create(Registries.POINT_OF_INTEREST_TYPE, ID);
    /**
     * Passed to PoiType as its ticket count, so one villager at a time can claim a given table.
     */
    public static final int MAX_TICKETS = 1;
    public static final int VALID_RANGE = 1;

    private EnchanterProfession() {}

    public static Set<BlockState> jobSiteStates() {
        // Copies all possible states of the enchanting table so that any orientation or state
        // counts as a job site.
        return ImmutableSet.copyOf(Blocks.ENCHANTING_TABLE.getStateDefinition().getPossibleStates());
    }

    public static PoiType createPoiType() {
        return new PoiType(jobSiteStates(), MAX_TICKETS, VALID_RANGE);
    }

    public static VillagerProfession createProfession() {
        // Both job-site predicates accept only the Enchanter POI, and the two empty sets and the
        // empty level map are passed unchanged to the profession.
        return new VillagerProfession(
                Component.translatable("entity." + ID.getNamespace() + ".villager." + ID.getPath()),
                poi -> poi.is(POI),
                poi -> poi.is(POI),
                ImmutableSet.of(),
                ImmutableSet.of(),
                SoundEvents.ENCHANTMENT_TABLE_USE,
                Int2ObjectMap.ofEntries()
        );
    }

    public static boolean is(VillagerData data) {
        // Compares by identity, so a profession with equal content but a different object does not
        // count as the Enchanter.
        return data.profession().value() == Services.PLATFORM.enchanterProfession();
    }
}
