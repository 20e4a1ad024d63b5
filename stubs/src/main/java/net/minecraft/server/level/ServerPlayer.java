// Stand-in for Minecraft's ServerPlayer: opens menus and keeps their client copies in step.
package net.minecraft.server.level;

import java.util.OptionalInt;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.jetbrains.annotations.Nullable;

public class ServerPlayer extends Player {
    private int containerCounter;
    /// The player of the connected client (the stand-in connection).
    public @Nullable LocalPlayer client;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    @Override
    public OptionalInt openMenu(@Nullable MenuProvider provider) {
        if (provider == null) {
            return OptionalInt.empty();
        }
        if (containerMenu != null) {
            closeContainer();
        }
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        containerMenu = menu;
        if (client != null) {
            menu.remote = Minecraft.getInstance().openMenu(menu.getType(), containerCounter, provider.getDisplayName());
        }
        menu.broadcastChanges();
        return OptionalInt.of(containerCounter);
    }

    @Override
    public void closeContainer() {
        if (containerMenu != null) {
            containerMenu.removed(this);
            // No menu is left open here, whereas the game falls back to the player's own inventory
            // menu.
            containerMenu = null;
            if (client != null) {
                Minecraft.getInstance().closeMenu();
            }
        }
    }

    @Override
    public void tick() {
        if (containerMenu != null && !containerMenu.stillValid(this)) {
            System.out.println("  the menu is no longer valid and closes");
            closeContainer();
        } else if (containerMenu != null) {
            containerMenu.broadcastChanges();
        }
    }
}
