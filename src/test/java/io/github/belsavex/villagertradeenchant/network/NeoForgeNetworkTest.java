/*
 * Checks that enchant payloads cross through NeoForge's client distributor. Entries reach the
 * client once the server input is set. A selection takes effect only when its handler context
 * carries a ServerPlayer, and then both menus select it.
 */
package io.github.belsavex.villagertradeenchant.network;

import static org.junit.jupiter.api.Assertions.*;

import io.github.belsavex.villagertradeenchant.*;
import io.github.belsavex.villagertradeenchant.menu.EnchantMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(InGame.class)
class NeoForgeNetworkTest {
    @Test
    void entriesAndSelectionsCrossBothWays() {
        TestGame.newDirectory();
        EnchantMenu server = TestGame.open(TestGame.enchanter(TestGame.start(registry -> { })));
        server.getSlot(EnchantMenu.INPUT_SLOT).set(new ItemStack(Items.DIAMOND_SWORD));
        var player = Minecraft.getInstance().player;
        var client = (EnchantMenu) player.containerMenu;
        assertEquals(server.entries(), client.entries());
        var entry = client.entries().get(1);
        var select = new SelectEnchantPayload(client.containerId, entry.enchantment().unwrapKey().orElseThrow(), entry.level());
        // Handled with the client player as the context's player, no ServerPlayer: dropped.
        standin.Connection.SERVERBOUND.send(select, player, player);
        // Nothing was selected, because the handler dropped the payload.
        assertNull(server.selectedEntry());
        // Sent the normal way, the payload arrives with Steve's ServerPlayer and selects the entry
        // on both sides.
        ClientPacketDistributor.sendToServer(select);
        assertEquals(entry, server.selectedEntry());
        assertEquals(entry, client.selectedEntry());
    }
}
