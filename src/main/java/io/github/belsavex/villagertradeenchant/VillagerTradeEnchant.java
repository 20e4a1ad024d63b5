package io.github.belsavex.villagertradeenchant;

import com.mojang.logging.LogUtils;

import org.slf4j.Logger;

/**
 * Loader-neutral anchors for Villager Trade Enchant: mod identity and logger.
 */
public final class VillagerTradeEnchant {
    /** The mod id. */
    public static final String MODID = "villagertradeenchant";

    /**
     * The shared logger; LogUtils.getLogger names it after the calling class.
     */
    public static final Logger LOGGER = LogUtils.getLogger();

    private VillagerTradeEnchant() {
    }
}
