/*
 * Drives the enchant menu on the server the way a player would. open writes a config, starts a
 * server, adds the stacks to Steve's inventory in order and right-clicks the enchanter.
 * Quick-moving hotbar slot 30 or 31 then puts an item in the input, and the menu's entries depend
 * on that item and the config. Selecting an entry gathers its price item into the payment slot.
 * Only taking the result spends the payment.
 */
package io.github.belsavex.villagertradeenchant.menu;

import static io.github.belsavex.villagertradeenchant.TestGame.enchanted;
import static io.github.belsavex.villagertradeenchant.TestGame.enchantment;
import static org.junit.jupiter.api.Assertions.*;

import io.github.belsavex.villagertradeenchant.*;
import io.github.belsavex.villagertradeenchant.enchant.EnchantEntry;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(InGame.class)
class EnchantMenuTest {
    private MinecraftServer server;
    private Villager villager;
    private ServerPlayer player;

    /// Starts a server with `config` as its file, opens the Enchanter's menu with the given stacks in Steve's inventory.
    private EnchantMenu open(String config, ItemStack... stacks) throws Exception {
        Files.createDirectories(TestGame.newDirectory().resolve("config"));
        Files.writeString(TestGame.config(), config);
        server = TestGame.start(registry -> { });
        villager = TestGame.enchanter(server);
        player = Minecraft.getInstance().player.server;
        for (ItemStack stack : stacks) {
            player.getInventory().add(stack);
        }
        return TestGame.open(villager);
    }

    private static List<String> offers(EnchantMenu menu) {
        // Turns each entry into its id path and level, such as "sharpness 3".
        return menu.entries().stream().map(entry -> entry.enchantment().unwrapKey().orElseThrow().identifier().getPath() + " " + entry.level()).toList();
    }

    private ResourceKey<Enchantment> key(String id) {
        return enchantment(server, id).unwrapKey().orElseThrow();
    }

    private Holder<Enchantment> sharpness() {
        return enchantment(server, "sharpness");
    }

    @Test
    void swordIsEnchantedForItsPrice() throws Exception {
        EnchantMenu menu = open("", new ItemStack(Items.EMERALD, 50));
        // Added after the 50 emeralds, the sword goes to hotbar slot 31.
        player.getInventory().add(enchanted(Items.DIAMOND_SWORD, enchantment(server, "sharpness"), 2));
        menu.clicked(30 + 1, 0, ClickType.QUICK_MOVE, player);
        List<String> offers = offers(menu);
        // The sword already has Sharpness II, so only levels above 2 are offered.
        assertEquals(List.of("sharpness 3", "sharpness 4", "sharpness 5"), offers.stream().filter(offer -> offer.startsWith("sharp")).toList());
        // Smite conflicts with Sharpness, and allowConflicts is off when the config is empty.
        assertFalse(offers.contains("smite 1"));
        assertTrue(offers.containsAll(List.of("looting 1", "fire_aspect 2", "unbreaking 3", "mending 1")));

        // Selecting moves all 50 emeralds into the payment slot without spending any of them.
        menu.select(key("sharpness"), 3);
        assertEquals(50, menu.getSlot(EnchantMenu.PAYMENT_SLOT).getItem().getCount());
        assertEquals(3, EnchantmentHelper.getEnchantmentsForCrafting(menu.getSlot(EnchantMenu.RESULT_SLOT).getItem()).getLevel(sharpness()));

        // Taking the result uses up the input sword and 43 emeralds, leaving 7.
        menu.clicked(EnchantMenu.RESULT_SLOT, 0, ClickType.PICKUP, player);
        assertEquals(3, menu.getCarried().getEnchantments().getLevel(sharpness()));
        assertTrue(menu.getSlot(EnchantMenu.INPUT_SLOT).getItem().isEmpty());
        assertEquals(50 - 43, menu.getSlot(EnchantMenu.PAYMENT_SLOT).getItem().getCount());
        // The sound plays at the villager's position 0,64,0, not at the table's.
        assertEquals(List.of("minecraft:block.enchantment_table.use at 0,64,0"), server.overworld().sounds);

        // Closing returns the leftover emeralds and the enchanted sword to the inventory and ends
        // the villager's trade.
        Minecraft.getInstance().player.closeContainer();
        assertEquals(7, player.getInventory().countItem(Items.EMERALD));
        assertEquals(1, player.getInventory().countItem(Items.DIAMOND_SWORD));
        assertFalse(villager.isTrading());
    }

    @Test
    void booksFollowAllowBooksAndBecomeEnchantedBooks() throws Exception {
        // With allowBooks off, a book gets no entries at all.
        EnchantMenu menu = open("allowBooks = false", new ItemStack(Items.BOOK), new ItemStack(Items.EMERALD, 64));
        menu.clicked(30, 0, ClickType.QUICK_MOVE, player);
        assertTrue(menu.entries().isEmpty());

        menu = open("", new ItemStack(Items.BOOK), new ItemStack(Items.EMERALD, 64));
        menu.clicked(30, 0, ClickType.QUICK_MOVE, player);
        // A book is offered enchantments for any kind of item, such as Protection IV and Silk
        // Touch.
        assertTrue(offers(menu).containsAll(List.of("protection 4", "silk_touch 1", "sharpness 1")));
        menu.select(key("protection"), 1);
        ItemStack result = menu.getSlot(EnchantMenu.RESULT_SLOT).getItem();
        // A book turns into an enchanted book, with the enchantment stored on it rather than
        // applied.
        assertTrue(result.is(Items.ENCHANTED_BOOK));
        assertEquals(1, result.getStoredEnchantments().getLevel(enchantment(server, "protection")));
    }

    @Test
    void conflictsAndUpgradesAndTooLittlePayment() throws Exception {
        EnchantMenu menu = open("allowConflicts = true", new ItemStack(Items.EMERALD, 10));
        player.getInventory().add(enchanted(Items.DIAMOND_SWORD, enchantment(server, "sharpness"), 5));
        menu.clicked(30 + 1, 0, ClickType.QUICK_MOVE, player);
        // allowConflicts lets Smite appear beside Sharpness V, and no Sharpness level is left
        // above V.
        assertTrue(offers(menu).contains("smite 1"));
        assertFalse(offers(menu).stream().anyMatch(offer -> offer.startsWith("sharpness")));
        menu.select(key("smite"), 1);
        // 10 emeralds do not pay for Smite I, so the payment stays untouched and the result stays
        // empty.
        assertEquals(10, menu.getSlot(EnchantMenu.PAYMENT_SLOT).getItem().getCount());
        assertTrue(menu.getSlot(EnchantMenu.RESULT_SLOT).getItem().isEmpty());
    }

    @Test
    void selectingAnotherPriceItemSwapsThePayment() throws Exception {
        EnchantMenu menu = open("[prices.\"minecraft:looting\"]\nlevels.\"1\" = { item = \"minecraft:diamond\", count = 2 }",
                new ItemStack(Items.DIAMOND_SWORD), new ItemStack(Items.EMERALD, 64), new ItemStack(Items.DIAMOND, 5));
        menu.clicked(30, 0, ClickType.QUICK_MOVE, player);
        menu.select(key("sharpness"), 1);
        // Switching from an emerald price to a diamond one sends all 64 emeralds back to the
        // inventory and moves the 5 diamonds in.
        menu.select(key("looting"), 1);
        assertEquals("5 minecraft:diamond", menu.getSlot(EnchantMenu.PAYMENT_SLOT).getItem().toString());
        assertEquals(64, player.getInventory().countItem(Items.EMERALD));
        EnchantEntry selected = menu.selectedEntry();
        assertTrue(selected.isPaidBy(menu.getSlot(EnchantMenu.PAYMENT_SLOT).getItem()));
    }

    @Test
    void shiftClicksFromTheInventory() throws Exception {
        // The sword takes slot 30, the pickaxe 31 and the emeralds 32.
        EnchantMenu menu = open("", new ItemStack(Items.DIAMOND_SWORD), new ItemStack(Items.DIAMOND_PICKAXE), new ItemStack(Items.EMERALD, 20));
        menu.clicked(30, 0, ClickType.QUICK_MOVE, player);
        menu.select(key("sharpness"), 1);
        assertEquals(20, menu.getSlot(EnchantMenu.PAYMENT_SLOT).getItem().getCount());
        // The input is taken, so the pickaxe moves from the hotbar to the inventory and back; emeralds go to the payment.
        menu.clicked(31, 0, ClickType.QUICK_MOVE, player);
        // Menu slot 3 is the first main inventory slot, and slot 30 is the first hotbar slot.
        assertTrue(menu.getSlot(3).getItem().is(Items.DIAMOND_PICKAXE));
        menu.clicked(3, 0, ClickType.QUICK_MOVE, player);
        assertTrue(menu.getSlot(30).getItem().is(Items.DIAMOND_PICKAXE));
        player.getInventory().add(new ItemStack(Items.EMERALD, 5));
        // The 5 new emeralds land in the now-empty slot 31, and shift-clicking them adds them to
        // the 20 already paid.
        menu.clicked(31, 0, ClickType.QUICK_MOVE, player);
        assertEquals(25, menu.getSlot(EnchantMenu.PAYMENT_SLOT).getItem().getCount());
        menu.clicked(EnchantMenu.RESULT_SLOT, 0, ClickType.QUICK_MOVE, player);
        // The result shift-clicked out of the menu ends up in inventory index 8, the last hotbar
        // slot.
        assertEquals(1, player.getInventory().getItem(8).getEnchantments().getLevel(sharpness()));
    }

    @Test
    void menuIsNoLongerValidWhenTheVillagerDiesOrTradesWithAnother() throws Exception {
        EnchantMenu menu = open("");
        villager.setTradingPlayer(null);
        // The menu is valid only while the villager is alive and trading with this player.
        assertFalse(menu.stillValid(player));
        villager.setTradingPlayer(player);
        assertTrue(menu.stillValid(player));
        villager.kill();
        assertFalse(menu.stillValid(player));
    }
}
