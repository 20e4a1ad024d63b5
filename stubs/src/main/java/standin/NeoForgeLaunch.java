// Launch glue standing in for NeoForge's FML.
package standin;

import net.neoforged.bus.api.*;

final class NeoForgeLaunch {
    static void boot(ModDescriptor mod) throws Exception {
        IEventBus bus = BusBuilder.builder().build();
        for (var c : ModClasses.find("META-INF/neoforge.mods.toml", "Lnet/neoforged/fml/common/Mod;", mod.modId()).entrySet()) {
            if (!c.getValue().equals("DEDICATED_SERVER")) {
                // The constructor must take exactly one IEventBus here, whereas FML also accepts
                // other parameter lists, such as one that adds a ModContainer or a Dist.
                Class.forName(c.getKey()).getConstructor(IEventBus.class).newInstance(bus);
                System.out.println("NeoForge constructed @Mod class " + c.getKey());
            }
        }
        bus.post(new net.neoforged.neoforge.registries.RegisterEvent());
        bus.post(new net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent());
        bus.post(new net.neoforged.neoforge.client.event.RegisterMenuScreensEvent());
        net.minecraft.server.MinecraftServer.STARTING.add(server -> net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(
                new net.neoforged.neoforge.event.server.ServerAboutToStartEvent(server)));
    }
}
