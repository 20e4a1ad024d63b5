package io.github.belsavex.villagertradeenchant.config;

import io.github.belsavex.villagertradeenchant.platform.Services;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;

import org.jetbrains.annotations.Nullable;

/// Server settings behind the Enchanter's trades, read from a TOML file in the config directory.
///
/// On the first server start the file is created with every enchantment in the registry and its
/// default price. Enchantments added later get their defaults appended (see
/// [ServerConfigFile]); everything already in the file wins. The resolved values are kept in a
/// volatile snapshot.
public final class ServerConfig {
    /**
     * Until load runs there are no enchantment entries. isEnabled is then false and price is null
     * for everything, while the two flags keep their defaults.
     */
    private static volatile Settings settings = new Settings(false, true, Map.of());

    private ServerConfig() {
    }

    /// Reads the config against the enchantment registry.
    public static void load(RegistryAccess registries) {
        // Sorting by id keeps the tables in the created or appended file in a fixed order.
        List<Holder.Reference<Enchantment>> enchantments = registries.lookupOrThrow(Registries.ENCHANTMENT)
                .listElements()
                .sorted(Comparator.comparing(ServerConfigFile::id))
                .toList();
        Path file = Services.PLATFORM.getConfigDirectory().resolve(ServerConfigFile.FILE_NAME);
        // A null config means the file could not be read or parsed, and every setting falls back
        // to its default. The whole snapshot is replaced in one assignment, so callers see either
        // the old settings or the new ones, never a mix.
        settings = new ServerConfigReader(file).read(ServerConfigFile.load(file, enchantments).orElse(null), enchantments);
    }

    /// Whether conflicting enchantments can be bought too.
    public static boolean allowConflicts() {
        return settings.allowConflicts();
    }

    /// Whether plain and enchanted books can be enchanted.
    public static boolean allowBooks() {
        return settings.allowBooks();
    }

    /// Whether the enchantment can appear in the Enchanter at all.
    public static boolean isEnabled(Holder<Enchantment> enchantment) {
        EnchantmentPrices prices = prices(enchantment);
        return prices != null && prices.enabled();
    }

    /// The price of one level, `null` when the enchantment is unknown or the level is out of range.
    @Nullable
    public static Price price(Holder<Enchantment> enchantment, int level) {
        EnchantmentPrices prices = prices(enchantment);
        // The levels map holds only getMinLevel through getMaxLevel, so any other level gives
        // null.
        return prices == null ? null : prices.levels().get(level);
    }

    @Nullable
    private static EnchantmentPrices prices(Holder<Enchantment> enchantment) {
        // A holder without a registry key has no entry and counts as unknown.
        return enchantment.unwrapKey().map(settings.enchantments()::get).orElse(null);
    }

    /// Server settings resolved against the enchantment registry.
    record Settings(boolean allowConflicts, boolean allowBooks, Map<ResourceKey<Enchantment>, EnchantmentPrices> enchantments) {
    }

    /// Resolved purchase options of one enchantment.
    /// @param levels price of every valid level, gaps already filled from the defaults
    record EnchantmentPrices(boolean enabled, Int2ObjectMap<Price> levels) {
    }
}
