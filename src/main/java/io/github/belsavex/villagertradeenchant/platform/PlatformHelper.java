/*
 * Lists what common code needs from each loader: the config location, the registered Enchanter
 * profession and enchant menu type, an applicability test for enchantments, and delivery of the
 * entries payload to a player.
 */
package io.github.belsavex.villagertradeenchant.platform;

import io.github.belsavex.villagertradeenchant.menu.EnchantMenu;
import io.github.belsavex.villagertradeenchant.network.EnchantEntriesPayload;

import java.nio.file.Path;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * Abstract platform integration contract implemented differently on each loader.
 */
public interface PlatformHelper {
    Path getConfigDirectory();

    /**
     * EnchanterProfession.is compares with == against this result, so implementations must return
     * the registered profession object.
     */
    VillagerProfession enchanterProfession();

    MenuType<EnchantMenu> enchantMenuType();

    boolean canApply(ItemStack stack, Holder<Enchantment> enchantment);

    void sendEntries(ServerPlayer player, EnchantEntriesPayload payload);
}
