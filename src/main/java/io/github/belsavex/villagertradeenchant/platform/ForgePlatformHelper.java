/*
 * Provides Forge's answers to PlatformHelper. The config directory comes from Forge's paths, and
 * the Enchanter profession and enchant menu type are read from ForgeContent's registered entries.
 * Applicability is left to the enchantment itself, and entries payloads go to a player through
 * ForgeNetwork.
 */
package io.github.belsavex.villagertradeenchant.platform;

import io.github.belsavex.villagertradeenchant.ForgeContent;
import io.github.belsavex.villagertradeenchant.menu.EnchantMenu;
import io.github.belsavex.villagertradeenchant.network.EnchantEntriesPayload;
import io.github.belsavex.villagertradeenchant.network.ForgeNetwork;

import java.nio.file.Path;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Forge implementation of platform registrations and networking.
 */
public final class ForgePlatformHelper implements PlatformHelper {
    @Override
    public Path getConfigDirectory() {
        return FMLPaths.CONFIGDIR.get();
    }

    /**
     * EnchanterProfession.is compares against this value by identity, so it must be the registered
     * instance.
     */
    @Override
    public VillagerProfession enchanterProfession() {
        return ForgeContent.ENCHANTER.get();
    }

    @Override
    public MenuType<EnchantMenu> enchantMenuType() {
        return ForgeContent.ENCHANT_MENU.get();
    }

    /**
     * Only Enchantment.canEnchant decides here; the stack's existing enchantments are not
     * consulted.
     */
    @Override
    public boolean canApply(ItemStack stack, Holder<Enchantment> enchantment) {
        return enchantment.value().canEnchant(stack);
    }

    @Override
    public void sendEntries(ServerPlayer player, EnchantEntriesPayload payload) {
        ForgeNetwork.sendToPlayer(player, payload);
    }
}
