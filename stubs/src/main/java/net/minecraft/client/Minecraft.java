// Stand-in for Minecraft's client: its player, open screen and sounds, connected to the integrated server in this JVM.
package net.minecraft.client;

import net.minecraft.client.gui.screens.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.*;

import org.jetbrains.annotations.Nullable;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final SoundManager soundManager = new SoundManager();
    public @Nullable LocalPlayer player;
    public @Nullable Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public LocalPlayer connect(ServerPlayer serverPlayer, RegistryAccess registryAccess) {
        player = new LocalPlayer(new ClientLevel(registryAccess), serverPlayer);
        return player;
    }

    public AbstractContainerMenu openMenu(MenuType<?> type, int containerId, Component title) {
        AbstractContainerMenu menu = type.create(containerId, player.getInventory());
        player.containerMenu = menu;
        screen = MenuScreens.create(type, menu, player.getInventory(), title);
        if (screen != null) {
            // Uses a fixed 430 by 250 size, whereas the real client passes the window's scaled GUI
            // width and height.
            screen.init(this, 430, 250);
        }
        return menu;
    }

    public void closeMenu() {
        if (player.containerMenu != null) {
            player.containerMenu.removed(player);
        }
        player.containerMenu = null;
        screen = null;
    }

    public void tick() {
        if (screen != null) {
            screen.tick();
        }
    }
}
