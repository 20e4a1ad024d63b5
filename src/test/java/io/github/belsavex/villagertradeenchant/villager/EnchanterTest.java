/*
 * Checks how a villager becomes the enchanter and what a right-click on it does. A villager beside
 * an enchanting table takes the platform's enchanter profession, is named Enchanter and has no
 * trade offers. A villager by a lectern keeps its normal trades. A right-click opens the enchant
 * menu and screen, unless one of the listed conditions holds. Removing the table ends the
 * profession and closes a menu that is already open.
 */
package io.github.belsavex.villagertradeenchant.villager;

import static org.junit.jupiter.api.Assertions.*;

import io.github.belsavex.villagertradeenchant.*;
import io.github.belsavex.villagertradeenchant.client.EnchantScreen;
import io.github.belsavex.villagertradeenchant.menu.EnchantMenu;
import io.github.belsavex.villagertradeenchant.platform.Services;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(InGame.class)
class EnchanterTest {
    @Test
    void villagerByATableBecomesAnEnchanterWhoseRightClickOpensTheMenu() {
        TestGame.newDirectory();
        MinecraftServer server = TestGame.start(registry -> { });
        // The lectern and librarian at x 40 and 41 are far from the table at x 2, so the table
        // does not affect them.
        server.overworld().setBlock(new BlockPos(40, 64, 0), Blocks.LECTERN.defaultBlockState());
        Villager librarian = server.overworld().addFreshEntity(new Villager(server.overworld()));
        librarian.setPos(new BlockPos(41, 64, 0));
        Villager villager = TestGame.enchanter(server);
        // Services.PLATFORM supplies the profession, so this check holds on whichever loader is on
        // the class path.
        assertEquals(Services.PLATFORM.enchanterProfession(), villager.getVillagerData().profession().value());
        assertEquals("Enchanter", villager.getName());
        assertTrue(villager.getOffers().isEmpty());
        assertFalse(librarian.getOffers().isEmpty());

        EnchantMenu menu = TestGame.open(villager);
        ServerPlayer player = Minecraft.getInstance().player.server;
        // Opening the menu makes Steve the villager's trading player and adds one
        // talked-to-villager stat.
        assertEquals(player, villager.getTradingPlayer());
        assertEquals(1, player.getStat(Stats.TALKED_TO_VILLAGER));
        assertEquals(menu.containerId, Minecraft.getInstance().player.containerMenu.containerId);
        assertInstanceOf(EnchantScreen.class, Minecraft.getInstance().screen);
    }

    @Test
    void otherCasesFallThroughToVanilla() {
        // Sneaking, holding a spawn egg, a baby villager, a sleeping villager, one already trading
        // with Alex, and a dead villager: in each case the click must leave no menu open.
        List<Consumer<Villager>> cases = List.of(
                villager -> Minecraft.getInstance().player.setShiftKeyDown(true),
                villager -> Minecraft.getInstance().player.server.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.VILLAGER_SPAWN_EGG)),
                villager -> villager.setBaby(true),
                villager -> villager.setSleeping(true),
                villager -> villager.setTradingPlayer(new ServerPlayer((ServerLevel) villager.level(), "Alex")),
                Villager::kill);
        for (Consumer<Villager> setup : cases) {
            // Each case gets a new directory and server, so one setup cannot carry over into the
            // next.
            TestGame.newDirectory();
            Villager villager = TestGame.enchanter(TestGame.start(registry -> { }));
            setup.accept(villager);
            LocalPlayer client = Minecraft.getInstance().player;
            client.interact(villager, InteractionHand.MAIN_HAND);
            assertNull(client.server.containerMenu);
        }
    }

    @Test
    void menuClosesOnceTheEnchanterLosesItsTableEvenWhileTrading() {
        TestGame.newDirectory();
        MinecraftServer server = TestGame.start(registry -> { });
        Villager villager = TestGame.enchanter(server);
        TestGame.open(villager);
        // Stone replaces the table at 2,64,0, and one tick is enough to drop the profession and
        // close the menu, even while Steve is trading.
        server.overworld().setBlock(new BlockPos(2, 64, 0), Blocks.STONE.defaultBlockState());
        server.tick();
        assertFalse(EnchanterProfession.is(villager.getVillagerData()));
        assertNull(Minecraft.getInstance().player.server.containerMenu);
        assertFalse(villager.isTrading());
    }
}
