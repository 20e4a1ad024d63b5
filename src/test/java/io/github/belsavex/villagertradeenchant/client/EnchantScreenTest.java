/*
 * Checks the enchant screen end to end. Steve gets a sword with Sharpness II and then 64 emeralds,
 * so the sword sits in hotbar slot 30. Quick-moving slot 30 puts the sword in the input, and the
 * resulting entry list must reach the client menu and be drawn as cut row names. rows captures
 * what the screen drew, without positions. Clicks, scrolls and drags are given in window pixels
 * offset by X and Y.
 */
package io.github.belsavex.villagertradeenchant.client;

import static io.github.belsavex.villagertradeenchant.TestGame.enchantment;
import static org.junit.jupiter.api.Assertions.*;

import io.github.belsavex.villagertradeenchant.*;
import io.github.belsavex.villagertradeenchant.menu.EnchantMenu;
import io.github.belsavex.villagertradeenchant.network.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(InGame.class)
class EnchantScreenTest {
    /// The screen's top left corner in the 430x250 window.
    private static final int X = 77;
    private static final int Y = 42;

    private MinecraftServer server;
    private EnchantMenu menu;
    private EnchantScreen screen;
    private ServerPlayer player;

    private void openWithSword() {
        TestGame.newDirectory();
        server = TestGame.start(registry -> { });
        var villager = TestGame.enchanter(server);
        player = Minecraft.getInstance().player.server;
        player.getInventory().add(TestGame.enchanted(Items.DIAMOND_SWORD, enchantment(server, "sharpness"), 2));
        player.getInventory().add(new ItemStack(Items.EMERALD, 64));
        menu = TestGame.open(villager);
        screen = (EnchantScreen) Minecraft.getInstance().screen;
    }

    /// The names of the drawn rows, and the tooltip, in drawing order.
    private List<String> rows(int mouseX, int mouseY) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, mouseX, mouseY, 0);
        // A line is kept if it has a shadow and is not a bare number such as a price count, or if
        // it is a tooltip or the Put an item hint; the trailing " at …" is cut so the assertions
        // do not depend on positions.
        return graphics.lines().stream().filter(line -> line.contains("shadow") && !line.matches("text \"\\d+\".*")
                || line.startsWith("tooltip") || line.contains("Put an item")).map(line -> line.replaceAll(" at .*", "")).toList();
    }

    @Test
    void listReachesTheScreenAndAClickedRowSelectsOnTheServer() {
        openWithSword();
        // With an empty input there are no entries, so only the hint is drawn.
        assertEquals(List.of("text \"Put an item\""), rows(0, 0));
        menu.clicked(30, 0, ClickType.QUICK_MOVE, player);
        EnchantMenu client = (EnchantMenu) Minecraft.getInstance().player.containerMenu;
        // Equal lists show the entry payload reached the client copy of the menu.
        assertEquals(menu.entries(), client.entries());
        // Seven rows are drawn at a time, ordered by displayed name and then level; Smite and
        // Sharpness below III are not offered.
        assertEquals(List.of("text \"Curse of…\"", "text \"Fire As… I\"", "text \"Fire A… II\"", "text \"Looting I\"",
                "text \"Looting II\"", "text \"Looti… III\"", "text \"Mending\""), rows(0, 0));

        // Row index 3 (Looting I) starts at Y + 18 + 3 * 20 = 120, and the extra 5 lands inside it
        // at y 125.
        screen.mouseClicked(new MouseButtonEvent(X + 30, Y + 18 + 3 * 20 + 5, 0), false);
        // The click reached the server, whose result slot now holds Looting I.
        assertEquals(1, EnchantmentHelper.getEnchantmentsForCrafting(menu.getSlot(EnchantMenu.RESULT_SLOT).getItem()).getLevel(enchantment(server, "looting")));
        assertEquals("minecraft:ui.button.click", Minecraft.getInstance().getSoundManager().played.getLast());

        // Payloads for another container, or naming an entry the server no longer lists, change nothing there.
        ClientPayloadHandler.handleEntries(new EnchantEntriesPayload(menu.containerId + 1, List.of(), -1));
        // The server handler ignores a selection for container id + 1, so the client still shows
        // Looting selected.
        ServerPayloadHandler.handleSelection(player, new SelectEnchantPayload(menu.containerId + 1, enchantment(server, "mending").unwrapKey().orElseThrow(), 1));
        assertEquals(enchantment(server, "looting"), client.selectedEntry().enchantment());
        // The client list is cleared by hand, and then the server gets smite, which it does not
        // offer. The server keeps Looting, but it still sends its list back, which restores the
        // client copy.
        client.setEntries(List.of(), -1);
        ServerPayloadHandler.handleSelection(player, new SelectEnchantPayload(menu.containerId, enchantment(server, "smite").unwrapKey().orElseThrow(), 1));
        assertEquals(menu.entries(), client.entries());
        assertEquals(enchantment(server, "looting"), menu.selectedEntry().enchantment());
    }

    @Test
    void rowsAreCutWithTooltipsAndScrollWithinBounds() {
        openWithSword();
        menu.clicked(30, 0, ClickType.QUICK_MOVE, player);
        // Over the first row at X + 30 the tooltip is the full name that the row cut.
        assertEquals("tooltip \"Curse of Vanishing\"", rows(X + 30, Y + 25).getLast());
        // At X + 75 the cursor is over the row's price item, so its tooltip is shown instead.
        assertEquals("tooltip \"Emerald\"", rows(X + 75, Y + 25).getLast());
        // Scrolling by +100 clamps at the top, and -100 clamps at the bottom, where Mending
        // through Unbreaking III are the last seven rows.
        screen.mouseScrolled(X + 30, Y + 30, 0, 100);
        assertEquals("text \"Curse of…\"", rows(0, 0).getFirst());
        screen.mouseScrolled(X + 30, Y + 30, 0, -100);
        assertEquals(List.of("text \"Mending\"", "text \"Unbre… III\""), List.of(rows(0, 0).getFirst(), rows(0, 0).getLast()));
        // A press at X + 97, Y + 140 followed by a drag far above the screen brings the list back
        // to its first row, so drags are clamped as well.
        screen.mouseClicked(new MouseButtonEvent(X + 97, Y + 140, 0), false);
        screen.mouseDragged(new MouseButtonEvent(X + 97, Y - 50, 0), 0, -190);
        assertEquals("text \"Curse of…\"", rows(0, 0).getFirst());

        Font font = new Font();
        // Takes the first level-3 entry in the menu's own order, which the next assertion shows to
        // be Sharpness III.
        EnchantRow row = EnchantRow.of(menu.entries().stream().filter(entry -> entry.level() == 3).findFirst().orElseThrow());
        // At 62 pixels the name is cut but the numeral is kept; at 20 the numeral goes too,
        // leaving two letters and the ellipsis.
        assertEquals("Sharp… III", FormattedCharSequence.plainText(row.fit(font, 62)));
        assertEquals("Sh…", FormattedCharSequence.plainText(row.fit(font, 20)));
    }
}
