// The example session of the stand-in game: the game's and the player's part only, printing what happens and what the screen draws.
package standin;

import java.nio.file.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Blocks;

public final class Play {
    /**
     * LEFT = (430 - 276) / 2 = 77 and TOP = (250 - 166) / 2 = 42 centre the panel; click adds them
     * to panel-relative offsets.
     */
    private static final int LEFT = (430 - 276) / 2;
    private static final int TOP = (250 - 166) / 2;
    private static AbstractContainerScreen<?> screen;

    public static void main() throws Exception {
        Loader.boot();
        MinecraftServer server = new MinecraftServer(registry -> { });
        server.start();
        Path config = Game.directory.resolve("config/villagertradeenchant-server.toml");
        System.out.println("== Server started; config file " + config + (Files.exists(config) ? " exists" : " is missing"));
        ServerLevel level = server.overworld();
        level.setBlock(new BlockPos(2, 64, 0), Blocks.ENCHANTING_TABLE.defaultBlockState());
        level.setBlock(new BlockPos(42, 64, 0), Blocks.LECTERN.defaultBlockState());
        Villager villager = level.addFreshEntity(new Villager(level));
        Villager librarian = level.addFreshEntity(new Villager(level));
        librarian.setPos(new BlockPos(40, 64, 0));
        server.tick();

        ServerPlayer player = server.addPlayer("Steve");
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        EnchantmentHelper.updateEnchantments(sword, enchantments -> enchantments.set(server.registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT).get(Identifier.withDefaultNamespace("sharpness")).orElseThrow(), 2));
        player.getInventory().add(sword);
        player.getInventory().add(new ItemStack(Items.EMERALD, 64));
        player.getInventory().add(new ItemStack(Items.BOOK));
        System.out.println("Steve's inventory: " + player.getInventory());
        LocalPlayer client = player.client;
        client.interact(librarian, InteractionHand.MAIN_HAND);
        System.out.println("== The Enchanter's offers: " + villager.getOffers());
        client.setShiftKeyDown(true);
        client.interact(villager, InteractionHand.MAIN_HAND);
        System.out.println("== Steve sneaks and right-clicks the Enchanter; open menu: " + player.containerMenu);
        client.setShiftKeyDown(false);
        client.interact(villager, InteractionHand.MAIN_HAND);
        screen = (AbstractContainerScreen<?>) Minecraft.getInstance().screen;
        System.out.println("== Steve right-clicks the Enchanter: " + player.containerMenu.getClass().getSimpleName()
                + " on the server, " + screen.getClass().getSimpleName() + " on the client");
        show(0, 0);

        System.out.println("== Steve shift-clicks the sword in");
        click(108 + 8, 142 + 8, true);
        show(LEFT + 30, TOP + 25);
        System.out.println("== Steve scrolls the list to the end with the wheel and clicks the row of Sharpness III");
        screen.mouseScrolled(LEFT + 30, TOP + 30, 0, -10);
        click(30, 18 + 20 + 10, false);
        System.out.println("Server menu: payment " + player.containerMenu.getSlot(1).getItem() + ", result " + player.containerMenu.getSlot(2).getItem());
        show(0, 0);
        System.out.println("== Steve drags the scroller back to the top");
        screen.mouseClicked(new MouseButtonEvent(LEFT + 97, TOP + 140, 0), false);
        screen.mouseDragged(new MouseButtonEvent(LEFT + 97, TOP + 18, 0), 0, -120);
        show(0, 0);

        System.out.println("== Steve shift-clicks the result, then enchants the book with the first row and takes it");
        click(220 + 8, 37 + 8, true);
        System.out.println("Steve's inventory: " + player.getInventory());
        click(108 + 36 + 8, 142 + 8, true);
        click(30, 18 + 10, false);
        click(220 + 8, 37 + 8, true);
        System.out.println("Steve's inventory: " + player.getInventory());
        System.out.println("== Steve closes the menu");
        server.tick();
        client.closeContainer();
        System.out.println("Steve's inventory: " + player.getInventory() + "; the Enchanter is trading: " + villager.isTrading());
    }

    private static void click(int x, int y, boolean shift) {
        // A frame is drawn before each click, as the game draws every frame.
        screen.extractRenderState(new GuiGraphicsExtractor(), LEFT + x, TOP + y, 0);
        screen.shiftDown = shift;
        screen.mouseClicked(new MouseButtonEvent(LEFT + x, TOP + y, 0), false);
    }

    private static void show(int mouseX, int mouseY) {
        screen.tick();
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, mouseX, mouseY, 0);
        System.out.println("-- the screen draws:");
        graphics.lines().forEach(line -> System.out.println("   " + line));
    }
}
