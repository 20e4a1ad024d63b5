/*
 * Resolves the parsed TOML against the registered enchantments into an immutable
 * ServerConfig.Settings. read takes the global options first, then keeps the price tables of known
 * ids, then fills every enchantment's level range from its table or DefaultPrices and scales each
 * price through multiply. Every warning goes through warn, prefixed with the file path.
 * cappedPrices is instance state that multiply increments and read reports once at the end; it is
 * never reset, and ServerConfig.load creates a fresh reader for each load.
 */
package io.github.belsavex.villagertradeenchant.config;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

import io.github.belsavex.villagertradeenchant.VillagerTradeEnchant;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;

import org.jetbrains.annotations.Nullable;
import org.slf4j.helpers.MessageFormatter;

/// Resolves a [ServerConfigFile] against the enchantment registry. Every problem in the file is
/// reported with the file path and skipped, leaving the affected enchantment on its defaults.
final class ServerConfigReader {
    /// Max stack size of the emerald, also the limit of one price entry.
    private static final int MAX_COUNT = 64;

    private final Path file;
    /**
     * Count of prices that multiply cut down to their limit; only read logs it, after every
     * enchantment has been resolved.
     */
    private int cappedPrices;

    ServerConfigReader(Path file) {
        this.file = file;
    }

    /// Resolves `config` (`null` when the file could not be parsed, everything on the defaults)
    /// against the registered `enchantments`.
    ServerConfig.Settings read(@Nullable UnmodifiableConfig config, List<Holder.Reference<Enchantment>> enchantments) {
        // A null config gives multiplier 1, no conflicts and books allowed, the same values as the
        // initial Settings in ServerConfig.
        double multiplier = config == null ? 1 : multiplier(config);
        boolean allowConflicts = config != null && bool(config, "allowConflicts", false);
        boolean allowBooks = config == null || bool(config, "allowBooks", true);
        // Tables are keyed by the id string from ServerConfigFile.id, so the lookup below uses
        // that same form.
        Map<String, UnmodifiableConfig> tables = config == null ? Map.of() : tables(config, enchantments);

        Map<ResourceKey<Enchantment>, ServerConfig.EnchantmentPrices> resolved = new HashMap<>();
        for (Holder.Reference<Enchantment> enchantment : enchantments) {
            // Every registered enchantment gets an entry, even without a table, so ServerConfig
            // finds prices for any enchantment in this registry.
            resolved.put(enchantment.key(), prices(enchantment, tables.get(ServerConfigFile.id(enchantment)), multiplier));
        }
        if (cappedPrices > 0) {
            VillagerTradeEnchant.LOGGER.warn("{}: {} prices went above the limit with priceMultiplier {} and were capped at {} (or the item's max stack size)",
                    file, cappedPrices, multiplier, MAX_COUNT);
        }
        // Map.copyOf gives an unmodifiable snapshot that ServerConfig publishes through its
        // volatile field.
        return new ServerConfig.Settings(allowConflicts, allowBooks, Map.copyOf(resolved));
    }

    private double multiplier(UnmodifiableConfig config) {
        Object value = config.get("priceMultiplier");
        if (value == null) {
            return 1;
        }
        // NaN, infinity, zero and negative values are rejected; TOML integers are Numbers too, so
        // priceMultiplier = 2 is accepted.
        if (value instanceof Number number && Double.isFinite(number.doubleValue()) && number.doubleValue() > 0) {
            return number.doubleValue();
        }
        warn("priceMultiplier must be a number above 0, got '{}'; using 1.0", value);
        return 1;
    }

    private boolean bool(UnmodifiableConfig config, String key, boolean fallback) {
        Object value = config.get(key);
        if (value == null) {
            return fallback;
        }
        if (value instanceof Boolean bool) {
            return bool;
        }
        warn("{} must be true or false, got '{}'; using {}", key, value, fallback);
        return fallback;
    }

    /// The `[prices.<id>]` tables keyed by enchantment id, unknown ids reported and skipped.
    private Map<String, UnmodifiableConfig> tables(UnmodifiableConfig config, List<Holder.Reference<Enchantment>> enchantments) {
        // A prices value that is not a table is treated as absent; ServerConfigFile.load logs its
        // own warning for that case.
        if (!(config.get("prices") instanceof UnmodifiableConfig prices)) {
            return Map.of();
        }
        Set<String> known = enchantments.stream().map(ServerConfigFile::id).collect(Collectors.toSet());
        Map<String, UnmodifiableConfig> tables = new HashMap<>();
        for (UnmodifiableConfig.Entry entry : prices.entrySet()) {
            String id = entry.getKey();
            // Ids of enchantments not in the running game stay in the file, so this warning
            // repeats on every load.
            if (!known.contains(id)) {
                warn("unknown enchantment '{}', skipped", id);
            } else if (entry.getValue() instanceof UnmodifiableConfig table) {
                tables.put(id, table);
            } else {
                warn("prices.\"{}\" must be a table, skipped", id);
            }
        }
        return tables;
    }

    private ServerConfig.EnchantmentPrices prices(Holder.Reference<Enchantment> enchantment, @Nullable UnmodifiableConfig table, double multiplier) {
        String id = ServerConfigFile.id(enchantment);
        boolean enabled = table == null || enabled(id, table);
        Int2ObjectMap<Price> configured = table == null ? new Int2ObjectOpenHashMap<>() : levels(enchantment, table);

        // Missing levels on the defaults too.
        Int2ObjectMap<Price> levels = new Int2ObjectOpenHashMap<>();
        Enchantment value = enchantment.value();
        // Only levels from min to max are stored, so ServerConfig.price returns null for any other
        // level. Example: a table setting only level 2 of a 1-3 enchantment leaves levels 1 and 3
        // on DefaultPrices; level 1 is ceil(1.5 * 12.5) = 19 emeralds.
        for (int level = value.getMinLevel(); level <= value.getMaxLevel(); level++) {
            Price price = configured.get(level);
            // The multiplier scales configured and default prices alike.
            levels.put(level, multiply(price != null ? price : DefaultPrices.of(enchantment, level), multiplier));
        }
        return new ServerConfig.EnchantmentPrices(enabled, levels);
    }

    private boolean enabled(String id, UnmodifiableConfig table) {
        Object value = table.get("enabled");
        if (value == null) {
            return true;
        }
        if (value instanceof Boolean bool) {
            return bool;
        }
        warn("prices.\"{}\".enabled must be true or false, got '{}'; using true", id, value);
        return true;
    }

    /// The configured levels of one enchantment, out-of-range levels reported and skipped.
    private Int2ObjectMap<Price> levels(Holder.Reference<Enchantment> enchantment, UnmodifiableConfig table) {
        String id = ServerConfigFile.id(enchantment);
        Int2ObjectMap<Price> levels = new Int2ObjectOpenHashMap<>();
        Object value = table.get("levels");
        if (value == null) {
            return levels;
        }
        if (!(value instanceof UnmodifiableConfig entries)) {
            warn("prices.\"{}\".levels must be a table, using default prices", id);
            return levels;
        }
        int min = enchantment.value().getMinLevel();
        int max = enchantment.value().getMaxLevel();
        for (UnmodifiableConfig.Entry entry : entries.entrySet()) {
            // A key that is not a number yields null and is reported with the same out-of-range
            // message.
            Integer level = parseLevel(entry.getKey());
            if (level == null || level < min || level > max) {
                warn("level '{}' of {} is outside {}-{}, skipped", entry.getKey(), id, min, max);
                continue;
            }
            // The int cast selects the primitive put(int, Price) overload of Int2ObjectMap.
            price(id, level, entry.getValue()).ifPresent(price -> levels.put((int) level, price));
        }
        return levels;
    }

    private static @Nullable Integer parseLevel(String key) {
        try {
            return Integer.parseInt(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Optional<Price> price(String id, int level, Object value) {
        if (!(value instanceof UnmodifiableConfig price)) {
            warn("level {} of {} must be { item = \"...\", count = ... }, using the default price", level, id);
            return Optional.empty();
        }
        Item item = item(price.get("item"));
        if (item == null) {
            warn("unknown item '{}' for level {} of {}, using the default price", price.get("item"), level, id);
            return Optional.empty();
        }
        Object count = price.get("count");
        // The parser may return an Integer or a Long for a TOML integer; the range is checked on
        // longValue before intValue, so a huge value cannot wrap into range. Floats such as 3.0
        // are rejected.
        if (!(count instanceof Integer) && !(count instanceof Long) || ((Number) count).longValue() < 1 || ((Number) count).longValue() > MAX_COUNT) {
            warn("count '{}' for level {} of {} must be a whole number from 1 to {}, using the default price", count, level, id, MAX_COUNT);
            return Optional.empty();
        }
        int amount = ((Number) count).intValue();
        // Example: count 64 for an item with a max stack size of 16 becomes 16, with a warning
        // instead of a fallback to the default.
        if (amount > item.getDefaultMaxStackSize()) {
            warn("count {} for level {} of {} is above the max stack size of {}, using {}", amount, level, id,
                    BuiltInRegistries.ITEM.getKey(item), item.getDefaultMaxStackSize());
            amount = item.getDefaultMaxStackSize();
        }
        return Optional.of(new Price(item, amount));
    }

    private static @Nullable Item item(@Nullable Object value) {
        // Non-string values and malformed ids both end up as null and are reported as unknown
        // items.
        Identifier id = value instanceof String string ? Identifier.tryParse(string) : null;
        // Air is filtered out, so an id that resolves to air counts as unknown too.
        return id == null ? null : BuiltInRegistries.ITEM.getOptional(id).filter(item -> item != Items.AIR).orElse(null);
    }

    private Price multiply(Price price, double multiplier) {
        // Example: count 40 with multiplier 2.5 gives ceil(100.0) = 100, above 64, so it is capped
        // at 64 and counted; count 3 with multiplier 0.5 gives ceil(1.5) = 2.
        int limit = Math.min(MAX_COUNT, price.item().getDefaultMaxStackSize());
        int count = Mth.ceil(price.count() * multiplier);
        if (count > limit) {
            cappedPrices++;
            count = limit;
        }
        // Math.max keeps the count at 1 or more, the minimum a Price count allows.
        return new Price(price.item(), Math.max(1, count));
    }

    private void warn(String message, Object... args) {
        // The message is formatted with its own arguments first, then passed whole as the second
        // placeholder after the file path.
        VillagerTradeEnchant.LOGGER.warn("{}: {}", file, MessageFormatter.arrayFormat(message, args).getMessage());
    }
}
