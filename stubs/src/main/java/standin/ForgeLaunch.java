// Launch glue standing in for Forge's FML: constructs the @Mod classes, posts the register and client setup events.
package standin;

import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

final class ForgeLaunch {
    static void boot(ModDescriptor mod) throws Exception {
        net.minecraftforge.fml.loading.FMLEnvironment.dist = net.minecraftforge.api.distmarker.Dist.CLIENT;
        BusGroup group = new BusGroup();
        for (String name : ModClasses.find("META-INF/mods.toml", "Lnet/minecraftforge/fml/common/Mod;", mod.modId()).keySet()) {
            Class.forName(name).getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(group));
            System.out.println("Forge constructed @Mod class " + name);
        }
        // One RegisterEvent covers every registry, while Forge posts one per registry.
        group.bus(RegisterEvent.class).post(new RegisterEvent());
        FMLClientSetupEvent.getBus(group).post(new FMLClientSetupEvent());
        net.minecraft.server.MinecraftServer.STARTING.add(server -> ServerAboutToStartEvent.BUS.post(new ServerAboutToStartEvent(server)));
    }
}
