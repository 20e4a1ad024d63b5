package io.github.belsavex.villagertradeenchant.config;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import io.github.belsavex.villagertradeenchant.VillagerTradeEnchant;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.enchantment.Enchantment;

/// File-level logic of the server config: creating the file on the first start, and appending
/// every enchantment missing from an existing file with its default prices, so the file lists
/// all settings without overwriting a single value. Keys whose enchantment is not in the running
/// game stay in the file untouched.
final class ServerConfigFile {
    static final String FILE_NAME = "villagertradeenchant-server.toml";

    private static final String HEADER = """
            # Villager Trade Enchant server config.
            # Created on the first server start with every enchantment in the game. Enchantments that appear later
            # (new mods or datapacks) are added at the end of this file; existing entries are never changed.
            # Changes take effect after a server restart.

            # Multiplies every price count below. The result is rounded up and capped at 64
            # (and at the max stack size of the price item).
            priceMultiplier = 1.0

            # true: enchantments that conflict with one already on the item (for example Sharpness and Smite)
            # are offered too.
            allowConflicts = false

            # true: plain books and enchanted books can be enchanted. A plain book becomes an enchanted book.
            allowBooks = true

            # Prices, one table per enchantment id.
            #   enabled = false hides the enchantment from the Enchanter.
            #   levels."<level>" = { item = "<item id>", count = <1-64> } is the price of one level.
            #   A missing level uses the default price. Upgrading an enchantment costs the full price of the new level.
            # Default price: ceil(1.5 * (2 + 3 * level + (5 + 10 * level) / 2)) emeralds, doubled for treasure
            # enchantments; above 64 it is paid in emerald blocks (count / 9, rounded up).
            """;

    private ServerConfigFile() {
    }

    /// Loads `file`, creating it with every enchantment when missing. New enchantments are
    /// appended and the file is rewritten; when the appended text does not parse or cannot be
    /// written, the file is left as it was and its parsed values are used.
    ///
    /// @return the parsed file, empty when it could not be read or parsed (defaults apply to every enchantment)
    static Optional<UnmodifiableConfig> load(Path file, List<? extends Holder.Reference<Enchantment>> enchantments) {
        // A failed write is only logged here. The in-memory text is still parsed, so the settings
        // apply for this run.
        if (!Files.exists(file)) {
            String text = HEADER + tables(enchantments, "\n");
            if (write(file, text)) {
                VillagerTradeEnchant.LOGGER.info("Created {} with {} enchantments", file, enchantments.size());
            }
            return parse(file, text);
        }
        String text;
        try {
            text = Files.readString(file, StandardCharsets.UTF_8);
        } catch (IOException exception) {
            VillagerTradeEnchant.LOGGER.warn("Could not read {}, using default prices: {}", file, exception.getMessage());
            return Optional.empty();
        }
        Optional<UnmodifiableConfig> config = parse(file, text);
        if (config.isEmpty()) {
            return config;
        }

        // An absent prices key means every enchantment counts as missing and gets appended.
        Object prices = config.get().get("prices");
        // Appending [prices."..."] headers after a non-table prices value would break the file, so
        // nothing is added.
        if (prices != null && !(prices instanceof UnmodifiableConfig)) {
            VillagerTradeEnchant.LOGGER.warn("'prices' in {} is not a table, new enchantments are not added", file);
            return config;
        }
        List<? extends Holder.Reference<Enchantment>> missing = enchantments.stream()
                .filter(enchantment -> prices == null
                        || !((UnmodifiableConfig) prices).contains(List.of(id(enchantment))))
                .toList();
        if (missing.isEmpty()) {
            return config;
        }

        // The appended text uses the line ending the file already uses.
        String newline = text.contains("\r\n") ? "\r\n" : "\n";
        // If the last line has no line break, one is added first, so the first new header starts
        // on its own line.
        String appended = text
                + (text.isEmpty() || text.endsWith("\n") ? "" : newline)
                + tables(missing, newline);
        // The result is parsed before writing, so text that breaks the file, such as a header
        // clashing with an inline prices table, never reaches the disk.
        Optional<UnmodifiableConfig> updated = parse(file, appended);
        if (updated.isEmpty()) {
            VillagerTradeEnchant.LOGGER.warn("New enchantments could not be added to {} without breaking it, the file was not changed", file);
            return config;
        }
        // When the write fails, the old values are kept, and the enchantments still missing from
        // it get default prices in the reader.
        if (!write(file, appended)) {
            return config;
        }
        VillagerTradeEnchant.LOGGER.info("Added {} new enchantments to {}", missing.size(), file);
        return updated;
    }

    private static Optional<UnmodifiableConfig> parse(Path file, String text) {
        try {
            // Parse errors from the TOML parser are unchecked exceptions, so catching
            // RuntimeException covers them.
            return Optional.of(TomlFormat.instance().createParser().parse(text));
        } catch (RuntimeException exception) {
            VillagerTradeEnchant.LOGGER.warn("Could not parse {}, using default prices: {}", file, exception.getMessage());
            return Optional.empty();
        }
    }

    private static boolean write(Path file, String text) {
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, text, StandardCharsets.UTF_8);
            return true;
        } catch (IOException exception) {
            VillagerTradeEnchant.LOGGER.warn("Could not write {}: {}", file, exception.getMessage());
            return false;
        }
    }

    /// Default price tables of the enchantments, one block per enchantment.
    private static String tables(List<? extends Holder.Reference<Enchantment>> enchantments, String newline) {
        StringBuilder text = new StringBuilder();
        for (Holder.Reference<Enchantment> enchantment : enchantments) {
            // The id is quoted because the namespace separator ':' is not allowed in a bare TOML
            // key. The leading newline puts a blank line before each table.
            text.append(newline).append("[prices.\"").append(id(enchantment)).append("\"]").append(newline);
            text.append("enabled = true").append(newline);
            Enchantment value = enchantment.value();
            // The range is the same inclusive min-max range that ServerConfigReader resolves and
            // validates.
            for (int level = value.getMinLevel(); level <= value.getMaxLevel(); level++) {
                Price price = DefaultPrices.of(enchantment, level);
                // Each line has the { item, count } shape that ServerConfigReader.price accepts.
                text.append("levels.\"").append(level).append("\" = { item = \"")
                        .append(BuiltInRegistries.ITEM.getKey(price.item())).append("\", count = ")
                        .append(price.count()).append(" }").append(newline);
            }
        }
        return text.toString();
    }

    /// The namespaced id, the key of one enchantment table in the file.
    static String id(Holder.Reference<Enchantment> enchantment) {
        return enchantment.key().identifier().toString();
    }
}
