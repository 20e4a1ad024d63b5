// Stand-in for Minecraft's VillagerProfession: name, job-site tests and trades, with a few vanilla professions.
package net.minecraft.world.entity.npc.villager;

import com.google.common.collect.ImmutableSet;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.item.*;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public record VillagerProfession(Component name, Predicate<Holder<PoiType>> heldJobSite, Predicate<Holder<PoiType>> acquirableJobSite,
                                 ImmutableSet<Item> requestedItems, ImmutableSet<Block> secondaryPoi, @Nullable SoundEvent workSound,
                                 Int2ObjectMap<List<MerchantOffer>> tradesByLevel) {
    public static final ResourceKey<VillagerProfession> NONE = key("none");
    public static final ResourceKey<VillagerProfession> LIBRARIAN = key("librarian");

    private static ResourceKey<VillagerProfession> key(String path) {
        return ResourceKey.create(Registries.VILLAGER_PROFESSION, Identifier.withDefaultNamespace(path));
    }

    public static void bootstrap() {
        // Minecraft's unemployed profession may acquire any job site tagged ACQUIRABLE_JOB_SITE,
        // while here both its predicates reject every POI.
        register(NONE, null, null, null, null);
        register(LIBRARIAN, PoiType.LIBRARIAN, SoundEvents.VILLAGER_WORK_LIBRARIAN, new ItemStack(Items.PAPER, 24), new ItemStack(Items.EMERALD));
    }

    private static void register(ResourceKey<VillagerProfession> key, @Nullable ResourceKey<PoiType> poi, @Nullable SoundEvent sound,
                                 @Nullable ItemStack cost, @Nullable ItemStack result) {
        Predicate<Holder<PoiType>> jobSite = holder -> poi != null && holder.is(poi);
        Int2ObjectMap<List<MerchantOffer>> trades = cost == null ? Int2ObjectMap.ofEntries()
                : Int2ObjectMap.ofEntries(Int2ObjectMap.entry(1, List.of(new MerchantOffer(cost, result))));
        Registry.register(BuiltInRegistries.VILLAGER_PROFESSION, key.identifier(), new VillagerProfession(
                Component.translatable("entity.minecraft.villager." + key.identifier().getPath()),
                jobSite, jobSite, ImmutableSet.of(), ImmutableSet.of(), sound, trades));
    }
}
