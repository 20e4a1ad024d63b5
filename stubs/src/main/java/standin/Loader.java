// Launch glue standing in for the mod loaders: calls the mod's entry points the way the loader on the class path does.
package standin;

import net.fabricmc.api.*;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.server.*;

public final class Loader {
    private static boolean booted;

    public static synchronized void boot() throws Exception {
        if (booted) {
            return;
        }
        booted = true;
        Bootstrap.bootStrap();
        ModDescriptor mod = ModDescriptor.find();
        System.out.println("Loader " + mod.loader() + ", mod " + mod.modId());
        switch (mod.loader()) {
            case "fabric" -> {
                // Each entry point is taken as a class name and built with its no-argument
                // constructor; Fabric also accepts Class::member references and entries with an
                // adapter, which this stub does not.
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

    static Object create(String className) throws Exception {
        return Class.forName(className).getConstructor().newInstance();
    }
}
