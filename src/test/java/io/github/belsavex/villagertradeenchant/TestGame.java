/*
 * Test helpers that build a game step by step. newDirectory points Game.directory at a fresh
 * temporary folder, and start builds a server over it with a hook into the enchantment registry.
 * enchanter places an enchanting table and a villager and adds Steve, and open right-clicks that
 * villager to get Steve's server-side menu. Call them in that order, because start, enchanter and
 * config depend on the directory and server set by the earlier steps.
 */
package io.github.belsavex.villagertradeenchant;

import java.io.*;
import java.nio.file.*;
import java.util.function.Consumer;

import io.github.belsavex.villagertradeenchant.menu.EnchantMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.block.Blocks;

import standin.Game;

/**
 * A fresh stand-in server in a new game directory, started the way the loader starts it.
 */
public final class TestGame {
    private TestGame() {
    }

    public static Path newDirectory() {
        try {
            // Each call replaces the shared directory, so a server started afterwards reads and
            // writes its config in an empty folder.
            Game.directory = Files.createTempDirectory("villagertradeenchant");
            return Game.directory;
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    /**
     * dataPacks is handed the enchantment registry, so a test can add entries such as pack:extra.
     */
    public static MinecraftServer start(Consumer<Registry<Enchantment>> dataPacks) {
        MinecraftServer server = new MinecraftServer(dataPacks);
        server.start();
        return server;
    }

    public static Holder<Enchantment> enchantment(MinecraftServer server, String id) {
        // Throws if the id names no registered enchantment; a bare id such as sharpness parses
        // into the minecraft namespace.
        return server.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).get(Identifier.parse(id)).orElseThrow();
    }

    /// A started server in a new game directory with a villager that took the enchanting table beside it, and Steve.
    public static Villager enchanter(MinecraftServer server) {
        ServerLevel level = server.overworld();
        // The table at x 2 sits two blocks from the villager at x 0; EnchanterTest replaces
        // exactly this position to take the table away.
        level.setBlock(new BlockPos(2, 64, 0), Blocks.ENCHANTING_TABLE.defaultBlockState());
        Villager villager = level.addFreshEntity(new Villager(level));
        villager.setPos(new BlockPos(0, 64, 0));
        server.tick();
        server.addPlayer("Steve");
        return villager;
    }

    /// Steve's open enchant menu on the server, after a right-click on the villager.
    public static EnchantMenu open(Villager villager) {
        Minecraft.getInstance().player.interact(villager, InteractionHand.MAIN_HAND);
        // Reads the menu through the client player's server counterpart; if the click opened no
        // menu, this returns null.
        return (EnchantMenu) Minecraft.getInstance().player.server.containerMenu;
    }

    public static ItemStack enchanted(Item item, Holder<Enchantment> enchantment, int level) {
        ItemStack stack = new ItemStack(item);
        // Writes the enchantment at the given level onto the new stack's own enchantments rather
        // than storing it as a book would.
        EnchantmentHelper.updateEnchantments(stack, enchantments -> enchantments.set(enchantment, level));
        return stack;
    }

    public static Path config() {
        // Resolved against whichever directory newDirectory set last.
        return Game.directory.resolve("config/villagertradeenchant-server.toml");
    }
}
