/*
 * Checks how the server config file is created, extended and read. startWith writes the given text
 * as the config in the current directory and then starts a server, so each test calls
 * TestGame.newDirectory first. The cases are the first-start file, a path that cannot be written,
 * appending missing enchantments in the file's own line endings, files that cannot take new
 * tables, and fallback on each bad value.
 */
package io.github.belsavex.villagertradeenchant.config;

import static org.junit.jupiter.api.Assertions.*;
import static io.github.belsavex.villagertradeenchant.TestGame.enchantment;

import io.github.belsavex.villagertradeenchant.*;

import java.io.*;
import java.nio.file.*;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(InGame.class)
class ServerConfigTest {
    private static MinecraftServer startWith(String text) throws Exception {
        Path file = TestGame.config();
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
        return TestGame.start(registry -> { });
    }

    @Test
    void firstStartCreatesTheFileWithEveryEnchantmentSortedAtDefaultPrices() throws Exception {
        TestGame.newDirectory();
        MinecraftServer server = TestGame.start(registry -> { });
        String text = Files.readString(TestGame.config());
        assertTrue(text.startsWith("# Villager Trade Enchant server config."));
        // Splitting on "[prices." gives one more piece than there are tables, so this expects 13
        // tables, one per registered enchantment.
        assertEquals(13, text.split("\\[prices\\.").length - 1);
        // Tables are ordered by id, so bane_of_arthropods comes before vanishing_curse.
        assertTrue(text.indexOf("[prices.\"minecraft:bane_of_arthropods\"]") < text.indexOf("[prices.\"minecraft:vanishing_curse\"]"));
        assertTrue(text.contains("levels.\"5\" = { item = \"minecraft:emerald_block\", count = 8 }"));
        assertEquals(new Price(Items.EMERALD, 19), ServerConfig.price(enchantment(server, "sharpness"), 1));
        // Mending is a treasure enchantment: 19 doubled.
        assertEquals(new Price(Items.EMERALD, 38), ServerConfig.price(enchantment(server, "mending"), 1));
    }

    @Test
    void fileThatCannotBeWrittenIsNotReportedAsCreated() throws Exception {
        // A plain file named config takes the place of the directory, so nothing can be created
        // beneath it.
        Files.writeString(TestGame.newDirectory().resolve("config"), "");
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // stderr is swapped to capture the log, and the finally block restores it even if start
        // throws.
        System.setErr(new PrintStream(log, true));
        try {
            TestGame.start(registry -> { });
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Could not write"));
        assertFalse(log.toString().contains("Created"));
    }

    @Test
    void laterStartAppendsMissingEnchantmentsInTheFileLineEndingsAndKeepsEverythingElse() throws Exception {
        TestGame.newDirectory();
        // Uses CRLF line endings and a table for an enchantment that is not registered.
        String text = "priceMultiplier = 1.0\r\n[prices.\"other:gone\"]\r\nenabled = false";
        startWith(text);
        // The first start has already appended the missing defaults; this second start also
        // registers pack:extra, so its table must be appended at the end.
        MinecraftServer server = TestGame.start(registry -> Enchantments.register(registry, "pack:extra", Set.of(Items.BOOK), 2, null));
        String appended = Files.readString(TestGame.config());
        // The original text is kept exactly, followed by a blank line and then the default tables,
        // all with CRLF endings.
        assertTrue(appended.startsWith(text + "\r\n\r\n[prices.\"minecraft:bane_of_arthropods\"]\r\n"));
        assertTrue(appended.endsWith("[prices.\"pack:extra\"]\r\nenabled = true\r\nlevels.\"1\" = { item = \"minecraft:emerald\", count = 19 }\r\n"
                + "levels.\"2\" = { item = \"minecraft:emerald\", count = 31 }\r\n"));
        // Once every CRLF is removed, no bare LF is left, so every appended line uses the file's
        // own ending.
        assertFalse(appended.replace("\r\n", "").contains("\n"));
        assertTrue(ServerConfig.isEnabled(enchantment(server, "pack:extra")));
    }

    @Test
    void fileThatCannotTakeNewTablesIsLeftAsItWas() throws Exception {
        TestGame.newDirectory();
        // The first two texts give prices a non-table value, which leaves no room for [prices."…"]
        // tables, and the third is not parsable; each file must stay untouched.
        for (String text : new String[] {"prices = 3\nallowBooks = false\n", "prices = { }\n", "allowBooks = [oops\n"}) {
            MinecraftServer server = startWith(text);
            assertEquals(text, Files.readString(TestGame.config()));
            // An unparsable file leaves every setting on its default; a parsable one is still read.
            assertEquals(text.startsWith("prices = 3"), !ServerConfig.allowBooks());
            assertEquals(new Price(Items.EMERALD, 19), ServerConfig.price(enchantment(server, "sharpness"), 1));
        }
    }

    @Test
    void readerAppliesValidSettingsAndFallsBackOnEachBadOne() throws Exception {
        TestGame.newDirectory();
        // Multiplier 2 doubles every price; each bad value below should fall back on its own
        // without discarding the rest.
        MinecraftServer server = startWith("""
                priceMultiplier = 2
                allowConflicts = true
                allowBooks = "no"
                [prices."minecraft:sharpness"]
                levels."1" = { item = "minecraft:diamond", count = 3 }
                levels."2" = { item = "minecraft:emerald", count = "abc" }
                levels."3" = { item = "minecraft:nothing", count = 1 }
                levels."4" = { item = "minecraft:ender_pearl", count = 40 }
                levels."9" = { item = "minecraft:emerald", count = 1 }
                [prices."minecraft:smite"]
                enabled = false
                [prices."minecraft:looting"]
                levels."3" = { item = "minecraft:air", count = 1 }
                """);
        Holder<Enchantment> sharpness = enchantment(server, "sharpness");
        assertTrue(ServerConfig.allowConflicts());
        // "no" is a string rather than a boolean, so allowBooks keeps its default of true.
        assertTrue(ServerConfig.allowBooks());
        // 3 diamonds times 2 gives 6.
        assertEquals(new Price(Items.DIAMOND, 6), ServerConfig.price(sharpness, 1));
        // Count "abc" is not a number, so level 2 falls back to its default of 31 emeralds,
        // doubled to 62.
        assertEquals(new Price(Items.EMERALD, 62), ServerConfig.price(sharpness, 2));
        // An unknown item makes level 3 fall back to its emerald default, which after doubling is
        // capped at 64.
        assertEquals(new Price(Items.EMERALD, 64), ServerConfig.price(sharpness, 3));
        // 40 pearls are capped at the stack size of 16 before and after the multiplier.
        assertEquals(new Price(Items.ENDER_PEARL, 16), ServerConfig.price(sharpness, 4));
        // Level 5 is not in the table, so it keeps its default of 8 emerald blocks, doubled to 16.
        assertEquals(new Price(Items.EMERALD_BLOCK, 16), ServerConfig.price(sharpness, 5));
        // Sharpness has no level 9, so that line gives no price.
        assertNull(ServerConfig.price(sharpness, 9));
        // Air is treated like an unknown item, so Looting III falls back to the same capped 64
        // emeralds.
        assertEquals(new Price(Items.EMERALD, 64), ServerConfig.price(enchantment(server, "looting"), 3));
        assertFalse(ServerConfig.isEnabled(enchantment(server, "smite")));
        assertTrue(ServerConfig.isEnabled(sharpness));
    }
}
