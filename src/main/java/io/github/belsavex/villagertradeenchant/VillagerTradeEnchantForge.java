/*
 * Constructs the mod: registers the content and network channels, loads the server config from
 * each starting server's registry access, and on the physical client also registers the screen
 * binding.
 */
package io.github.belsavex.villagertradeenchant;

import io.github.belsavex.villagertradeenchant.config.ServerConfig;
import io.github.belsavex.villagertradeenchant.network.ForgeNetwork;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * The Forge entrypoint for Villager Trade Enchant.
 */
@Mod(VillagerTradeEnchant.MODID)
public class VillagerTradeEnchantForge {
    @SuppressWarnings({"removal", "unused"})
    public VillagerTradeEnchantForge(FMLJavaModLoadingContext context) {
        // The same bus group is used for content registration and for the client setup listener.
        BusGroup modBusGroup = context.getModBusGroup();
        // Registrations
        ForgeContent.register(modBusGroup);
        ForgeNetwork.register();

        // Server Config
        ServerAboutToStartEvent.BUS.addListener(event -> ServerConfig.load(event.getServer().registryAccess()));

        // The client class is only reached behind this runtime check, so a dedicated server skips
        // it.
        if (FMLEnvironment.dist == Dist.CLIENT) VillagerTradeEnchantForgeClient.register(modBusGroup);
    }
}
