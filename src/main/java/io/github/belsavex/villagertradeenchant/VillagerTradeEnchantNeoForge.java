/*
 * Common entry point that attaches the deferred registers and payload registration to the mod
 * event bus.
 */
package io.github.belsavex.villagertradeenchant;

import io.github.belsavex.villagertradeenchant.config.ServerConfig;
import io.github.belsavex.villagertradeenchant.network.NeoForgeNetwork;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;

@Mod("villagertradeenchant")
public class VillagerTradeEnchantNeoForge {

    public VillagerTradeEnchantNeoForge(IEventBus modEventBus) {
        NeoForgeContent.register(modEventBus);
        modEventBus.addListener(NeoForgeNetwork::register);

        // Listens on the game bus, because a server and its registry access only exist once a
        // server is about to start; the config reloads on each start.
        NeoForge.EVENT_BUS.addListener((ServerAboutToStartEvent event) ->
            ServerConfig.load(event.getServer().registryAccess()));
    }
}
