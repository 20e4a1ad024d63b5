// Stand-in for Forge's ServerAboutToStartEvent.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.bus.EventBus;

public record ServerAboutToStartEvent(net.minecraft.server.MinecraftServer getServer) {
    public static final EventBus<ServerAboutToStartEvent> BUS = new EventBus<>();
}
