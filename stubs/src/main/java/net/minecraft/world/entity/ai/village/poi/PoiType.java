// Stand-in for Minecraft's PoiType: the block states of a point of interest and how many villagers may claim it.
package net.minecraft.world.entity.ai.village.poi;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public record PoiType(Set<BlockState> matchingStates, int maxTickets, int validRange) {
    /**
     * Minecraft keeps this tag in PoiTypeTags, not in PoiType.
     */
    public static final TagKey<PoiType> ACQUIRABLE_JOB_SITE = TagKey.create(Registries.POINT_OF_INTEREST_TYPE, Identifier.withDefaultNamespace("acquirable_job_site"));
    public static final ResourceKey<PoiType> LIBRARIAN = ResourceKey.create(Registries.POINT_OF_INTEREST_TYPE, Identifier.withDefaultNamespace("librarian"));

    public static void bootstrap() {
        Registry.register(BuiltInRegistries.POINT_OF_INTEREST_TYPE, LIBRARIAN.identifier(),
                new PoiType(Set.copyOf(Blocks.LECTERN.getStateDefinition().getPossibleStates()), 1, 1));
    }
}
