/*
 * Checks that enchant data crosses ForgeNetwork both ways. Setting the server menu's input to a
 * sword must push the same entries to the client menu. A selection sent for the client's second
 * entry must then leave that entry selected on both menus.
 */
package io.github.belsavex.villagertradeenchant.network;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.github.belsavex.villagertradeenchant.*;
import io.github.belsavex.villagertradeenchant.enchant.EnchantEntry;
import io.github.belsavex.villagertradeenchant.menu.EnchantMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(InGame.class)
class ForgeNetworkTest {
    @Test
    void roundTrip() {
        TestGame.newDirectory();
        EnchantMenu server = TestGame.open(TestGame.enchanter(TestGame.start(registry -> { })));
        server.getSlot(EnchantMenu.INPUT_SLOT).set(new ItemStack(Items.DIAMOND_SWORD));
        EnchantMenu client = (EnchantMenu) Minecraft.getInstance().player.containerMenu;
        assertEquals(server.entries(), client.entries());
        EnchantEntry entry = client.entries().get(1);
        // The entry travels as its registry key and level, the form that the payload carries.
        ForgeNetwork.sendToServer(new SelectEnchantPayload(client.containerId, entry.enchantment().unwrapKey().orElseThrow(), entry.level()));
        assertEquals(entry, server.selectedEntry());
        assertEquals(entry, client.selectedEntry());
    }
}
