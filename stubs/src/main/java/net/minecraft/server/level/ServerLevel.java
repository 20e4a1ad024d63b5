// Stand-in for Minecraft's ServerLevel: entities that tick, and villagers taking and losing job sites.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.villager.*;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private static final int JOB_SEARCH_RANGE = 8;

    private final MinecraftServer server;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, Integer> tickets = new HashMap<>();

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    @Override
    public boolean isClientSide() {
        return false;
    }

    @Override
    public RegistryAccess registryAccess() {
        return server.registryAccess();
    }

    public MinecraftServer getServer() {
        return server;
    }

    public <T extends Entity> T addFreshEntity(T entity) {
        entities.add(entity);
        return entity;
    }

    public void tick() {
        List.copyOf(entities).forEach(Entity::tick);
    }

    public Optional<Holder.Reference<PoiType>> poiAt(BlockPos pos) {
        return BuiltInRegistries.POINT_OF_INTEREST_TYPE.listElements()
                .filter(poi -> poi.value().matchingStates().contains(getBlockState(pos)))
                .findFirst();
    }

    /// An unemployed villager claims the nearest free job site in the POI tag acquirable_job_site and takes the
    /// profession that accepts it; an employed one whose job site is gone loses its job.
    public void updateJobSite(Villager villager) {
        VillagerData data = villager.getVillagerData();
        BlockPos site = villager.getJobSite();
        if (site != null) {
            // The profession is reset whenever the site is gone; in the game, a villager that has
            // gained trading experience keeps its profession.
            if (poiAt(site).filter(data.profession().value().heldJobSite()).isEmpty()) {
                tickets.merge(site, -1, Integer::sum);
                villager.setJobSite(null);
                villager.setVillagerData(data.withProfession(BuiltInRegistries.VILLAGER_PROFESSION.get(VillagerProfession.NONE.identifier()).orElseThrow()));
                System.out.println("  " + villager.getName() + " lost its job site at " + site);
            }
            return;
        }
        if (!data.profession().is(VillagerProfession.NONE)) {
            return;
        }
        // Only positions holding a block within Manhattan distance 8 are tried, and the profession
        // is set at once; the game's villager walks to a claimed site before taking the
        // profession.
        blocks.keySet().stream()
                .filter(pos -> pos.distManhattan(villager.blockPosition()) <= JOB_SEARCH_RANGE)
                .sorted(Comparator.comparingInt(pos -> pos.distManhattan(villager.blockPosition())))
                .forEach(pos -> poiAt(pos)
                        .filter(poi -> poi.is(PoiType.ACQUIRABLE_JOB_SITE))
                        .filter(poi -> tickets.getOrDefault(pos, 0) < poi.value().maxTickets())
                        .ifPresent(poi -> BuiltInRegistries.VILLAGER_PROFESSION.listElements()
                                .filter(profession -> profession.value().acquirableJobSite().test(poi))
                                .findFirst()
                                .filter(profession -> villager.getJobSite() == null)
                                .ifPresent(profession -> {
                                    tickets.merge(pos, 1, Integer::sum);
                                    villager.setJobSite(pos);
                                    villager.setVillagerData(data.withProfession(profession));
                                    System.out.println("  a villager took the job site " + getBlockState(pos).getBlock() + " at " + pos
                                            + " and became " + villager.getName());
                                })));
    }
}
