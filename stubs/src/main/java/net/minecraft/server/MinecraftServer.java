// Stand-in for Minecraft's integrated server: its enchantment registry, tags, one level and its players.
package net.minecraft.server;

import com.google.gson.*;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.item.enchantment.*;

public class MinecraftServer {
    /// The server-starting events of the running loader; its launch adds them.
    public static final List<Consumer<MinecraftServer>> STARTING = new ArrayList<>();

    private final RegistryAccess registryAccess;
    private final ServerLevel overworld;
    private final List<ServerPlayer> players = new ArrayList<>();

    public MinecraftServer(Consumer<Registry<Enchantment>> dataPacks) {
        Registry<Enchantment> enchantments = new Registry<>(Registries.ENCHANTMENT);
        Enchantments.bootstrap(enchantments);
        dataPacks.accept(enchantments);
        registryAccess = new RegistryAccess(enchantments);
        overworld = new ServerLevel(this);
        loadJobSiteTag();
    }

    public void start() {
        STARTING.forEach(event -> event.accept(this));
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public ServerPlayer addPlayer(String name) {
        ServerPlayer player = new ServerPlayer(overworld, name);
        players.add(player);
        player.client = Minecraft.getInstance().connect(player, registryAccess);
        return player;
    }

    public void tick() {
        overworld.tick();
        players.forEach(ServerPlayer::tick);
        Minecraft.getInstance().tick();
    }

    /**
     * Reads only this one tag, merges every copy found on the class path, and skips values that
     * name no registered POI type; a nested '#' tag reference fails in Identifier.parse, whereas
     * the game's tag loader resolves such references.
     */
    private static void loadJobSiteTag() {
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            for (URL url : Collections.list(loader.getResources("data/minecraft/tags/point_of_interest_type/acquirable_job_site.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject tag = JsonParser.parseReader(reader).getAsJsonObject();
                    tag.getAsJsonArray("values").forEach(value -> BuiltInRegistries.POINT_OF_INTEREST_TYPE
                            .get(Identifier.parse(value.getAsString()))
                            .ifPresent(poi -> BuiltInRegistries.POINT_OF_INTEREST_TYPE.bindTag(PoiType.ACQUIRABLE_JOB_SITE, poi)));
                }
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
}
