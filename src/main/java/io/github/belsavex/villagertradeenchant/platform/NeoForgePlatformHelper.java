/*
 * NeoForge implementation of PlatformHelper, through which shared code reaches the config
 * directory, the registered enchanter profession and menu type, and enchantment checks. It also
 * sends payloads from server to client. The two registry getters call get() on deferred holders,
 * so they only work after registration has completed.
 */
package io.github.belsavex.villagertradeenchant.platform;

import io.github.belsavex.villagertradeenchant.NeoForgeContent;
import io.github.belsavex.villagertradeenchant.menu.EnchantMenu;
import io.github.belsavex.villagertradeenchant.network.EnchantEntriesPayload;

import java.nio.file.Path;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.network.PacketDistributor;

public final class NeoForgePlatformHelper implements PlatformHelper {

    @Override
    public Path getConfigDirectory() {
        return FMLPaths.CONFIGDIR.get();
    }

    @Override
    public VillagerProfession enchanterProfession() {
        return NeoForgeContent.ENCHANTER.get();
    }

    @Override
    public MenuType<EnchantMenu> enchantMenuType() {
        return NeoForgeContent.ENCHANT_MENU.get();
    }

    @Override
    public boolean canApply(ItemStack stack, Holder<Enchantment> enchantment) {
        // Leaves the decision to the stack's supportsEnchantment, with no level or conflict checks
        // made here.
        return stack.supportsEnchantment(enchantment);
    }

    @Override
    public void sendEntries(ServerPlayer player, EnchantEntriesPayload payload) {
        PacketDistributor.sendToPlayer(player, payload);
    }
}
