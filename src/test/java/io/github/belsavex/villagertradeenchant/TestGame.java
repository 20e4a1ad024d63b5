package io.github.belsavex.villagertradeenchant;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.enchantment.Enchantment;

import standin.Game;

/**
 * A fresh stand-in server in a new game directory, started the way the loader starts it.
 */
public final class TestGame {
    private TestGame() {
    }

    public static Path newDirectory() {
        try {
            Game.directory = Files.createTempDirectory("villagertradeenchant");
            return Game.directory;
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    public static MinecraftServer start(Consumer<Registry<Enchantment>> dataPacks) {
        MinecraftServer server = new MinecraftServer(dataPacks);
        server.start();
        return server;
    }

    public static Path config() {
        return Game.directory.resolve("config/villagertradeenchant-server.toml");
    }
}
