/*
 * Fabric implementation of PlatformHelper. It gives shared code the loader's config directory and
 * the profession and menu instances FabricContent registers. It also answers whether an item
 * accepts an enchantment and sends entry payloads to a player.
 */
package io.github.belsavex.villagertradeenchant.platform;

import io.github.belsavex.villagertradeenchant.FabricContent;
import io.github.belsavex.villagertradeenchant.menu.EnchantMenu;
import io.github.belsavex.villagertradeenchant.network.EnchantEntriesPayload;

import java.nio.file.Path;

import net.fabricmc.fabric.api.item.v1.EnchantingContext;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public final class FabricPlatformHelper implements PlatformHelper {
    @Override
    public Path getConfigDirectory() {
        // The directory comes from the Fabric loader, so shared code can place config files
        // without loader-specific calls.
        return FabricLoader.getInstance().getConfigDir();
    }

    @Override
    public VillagerProfession enchanterProfession() {
        // Returns the same instances FabricContent registers, so identity comparisons in shared
        // code match the registered objects.
        return FabricContent.ENCHANTER;
    }

    @Override
    public MenuType<EnchantMenu> enchantMenuType() {
        return FabricContent.ENCHANT_MENU;
    }

    @Override
    public boolean canApply(ItemStack stack, Holder<Enchantment> enchantment) {
        // ACCEPTABLE checks the enchantment's wider supported-items set rather than only its
        // primary items, so items that take it only through an anvil still qualify.
        return stack.canBeEnchantedWith(enchantment, EnchantingContext.ACCEPTABLE);
    }

    @Override
    public void sendEntries(ServerPlayer player, EnchantEntriesPayload payload) {
        // Goes to this one player only; the payload type must already be registered as
        // clientbound.
        ServerPlayNetworking.send(player, payload);
    }
}
