// The example session of the stand-in game: the game's and the player's part only, printing what happens and what the screen draws.
package standin;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Blocks;

public final class Play {
    /// The enchant screen is 276x166, centred in the 430x250 window.
    private static final int LEFT = (430 - 276) / 2;
    private static final int TOP = (250 - 166) / 2;

    private Play() {
    }

    public static void main() throws ReflectiveOperationException {
        Loader.boot();
        System.out.println("== Server starts in " + Game.directory);
        MinecraftServer server = new MinecraftServer(registry -> { });
        server.start();
        Path config = Game.directory.resolve("config/villagertradeenchant-server.toml");
        System.out.println("Config file " + config + (Files.exists(config) ? " exists" : " is missing"));

        ServerLevel level = server.overworld();
        level.setBlock(new BlockPos(2, 64, 0), Blocks.ENCHANTING_TABLE.defaultBlockState());
        level.setBlock(new BlockPos(42, 64, 0), Blocks.LECTERN.defaultBlockState());
        Villager villager = spawn(level, new BlockPos(0, 64, 0));
        Villager librarian = spawn(level, new BlockPos(40, 64, 0));
        System.out.println("== A villager by an enchanting table, another by a lectern");
        server.tick();

        ServerPlayer player = server.addPlayer("Steve");
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        EnchantmentHelper.updateEnchantments(sword, enchantments -> enchantments.set(server.registryAccess()
                .lookupOrThrow(net.minecraft.core.registries.Registries.ENCHANTMENT)
                .get(Identifier.withDefaultNamespace("sharpness")).orElseThrow(), 2));
        player.getInventory().add(sword);
        player.getInventory().add(new ItemStack(Items.EMERALD, 64));
        player.getInventory().add(new ItemStack(Items.BOOK, 1));
        System.out.println("Steve's inventory: " + player.getInventory());
        LocalPlayer client = player.client;

        System.out.println("== Steve right-clicks the librarian: " + client.interact(librarian, InteractionHand.MAIN_HAND)
                + ", offers " + librarian.getOffers() + "; the Enchanter's offers: " + villager.getOffers());
        client.setShiftKeyDown(true);
        System.out.println("== Steve sneaks and right-clicks the Enchanter: " + client.interact(villager, InteractionHand.MAIN_HAND)
                + ", open menu: " + player.containerMenu);
        client.setShiftKeyDown(false);
        System.out.println("== Steve right-clicks the Enchanter: " + client.interact(villager, InteractionHand.MAIN_HAND));
        Screen screen = Minecraft.getInstance().screen;
        System.out.println("Server menu " + player.containerMenu.getClass().getSimpleName() + ", screen " + screen.getClass().getSimpleName());
        show(screen, 0, 0);

        System.out.println("== Steve shift-clicks the sword into the menu");
        click(screen, 108 + 8, 142 + 8, true);
        server.tick();
        show(screen, LEFT + 30, TOP + 25);

        System.out.println("== Steve scrolls the list to the end with the wheel and clicks the row of Sharpness III");
        screen.mouseScrolled(LEFT + 30, TOP + 30, 0, -10);
        screen.mouseClicked(new MouseButtonEvent(LEFT + 30, TOP + 18 + 20 + 10, 0), false);
        server.tick();
        System.out.println("Server menu: payment " + player.containerMenu.getSlot(1).getItem() + ", result " + player.containerMenu.getSlot(2).getItem());
        show(screen, 0, 0);
        System.out.println("== Steve drags the scroller back to the top");
        screen.mouseClicked(new MouseButtonEvent(LEFT + 97, TOP + 140, 0), false);
        screen.mouseDragged(new MouseButtonEvent(LEFT + 97, TOP + 18, 0), 0, -120);
        screen.mouseReleased(new MouseButtonEvent(LEFT + 97, TOP + 18, 0));
        show(screen, 0, 0);

        System.out.println("== Steve shift-clicks the result");
        click(screen, 220 + 8, 37 + 8, true);
        server.tick();
        System.out.println("Steve's inventory: " + player.getInventory() + ", emeralds " + player.getInventory().countItem(Items.EMERALD));

        System.out.println("== Steve puts the book in and closes the menu");
        click(screen, 108 + 36 + 8, 142 + 8, true);
        server.tick();
        client.closeContainer();
        System.out.println("Steve's inventory: " + player.getInventory() + ", the Enchanter is trading: " + villager.isTrading());
    }

    private static Villager spawn(ServerLevel level, BlockPos pos) {
        Villager villager = level.addFreshEntity(new Villager(level));
        villager.setPos(pos);
        return villager;
    }

    private static void click(Screen screen, int x, int y, boolean shift) {
        ((AbstractContainerScreen<?>) screen).shiftDown = shift;
        screen.mouseClicked(new MouseButtonEvent(LEFT + x, TOP + y, 0), false);
        ((AbstractContainerScreen<?>) screen).shiftDown = false;
    }

    private static void show(Screen screen, int mouseX, int mouseY) {
        screen.tick();
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, mouseX, mouseY, 0);
        System.out.println("-- screen:");
        graphics.lines().forEach(line -> System.out.println("   " + line));
    }
}
