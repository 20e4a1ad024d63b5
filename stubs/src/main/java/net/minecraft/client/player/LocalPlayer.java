// Stand-in for Minecraft's LocalPlayer: the client's player, whose actions reach the server player (the stand-in connection).
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;

public class LocalPlayer extends Player {
    public final ServerPlayer server;

    public LocalPlayer(ClientLevel level, ServerPlayer server) {
        super(level, server.getName());
        this.server = server;
    }

    public InteractionResult interact(Entity entity, InteractionHand hand) {
        server.setShiftKeyDown(isSecondaryUseActive());
        return server.interactOn(entity, hand);
    }

    /// A slot click of the open menu, carried out by the server's menu with that container id.
    public void clickSlot(int containerId, int slot, int button, ClickType type) {
        if (server.containerMenu != null && server.containerMenu.containerId == containerId) {
            server.containerMenu.clicked(slot, button, type, server);
            server.containerMenu.broadcastChanges();
        }
    }

    public void closeContainer() {
        server.closeContainer();
    }
}
