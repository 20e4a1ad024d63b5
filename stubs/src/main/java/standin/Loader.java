// Launch glue standing in for the mod loaders: calls the mod's entry points the way the loader on the class path does.
package standin;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;

public final class Loader {
    private static boolean booted;

    private Loader() {
    }

    /// Registers the vanilla content, then loads the mod once per JVM.
    public static synchronized void boot() throws ReflectiveOperationException {
        if (booted) {
            return;
        }
        booted = true;
        Bootstrap.bootStrap();
        ModDescriptor mod = ModDescriptor.find();
        System.out.println("Loader " + mod.loader() + ", mod " + mod.modId());
        switch (mod.loader()) {
            case "fabric" -> {
                for (String name : mod.mainEntrypoints()) {
                    ((ModInitializer) create(name)).onInitialize();
                    System.out.println("Fabric main entry point ran: " + name);
                }
                for (String name : mod.clientEntrypoints()) {
                    ((ClientModInitializer) create(name)).onInitializeClient();
                    System.out.println("Fabric client entry point ran: " + name);
                }
                MinecraftServer.STARTING.add(server -> ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server));
            }
            case "forge" -> ForgeLaunch.boot(mod);
            case "neoforge" -> NeoForgeLaunch.boot(mod);
            default -> throw new IllegalStateException("Unknown loader " + mod.loader());
        }
    }

    static Object create(String className) throws ReflectiveOperationException {
        return Class.forName(className).getConstructor().newInstance();
    }
}
