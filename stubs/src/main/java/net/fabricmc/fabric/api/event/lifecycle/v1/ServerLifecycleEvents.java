// Stand-in for Fabric API's ServerLifecycleEvents: listeners called when a server starts.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import java.util.*;

import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleEvents {
    public static final Event<ServerStarting> SERVER_STARTING = new Event<>(listeners -> server -> listeners.forEach(listener -> listener.onServerStarting(server)));

    public interface ServerStarting {
        void onServerStarting(MinecraftServer server);
    }

    /**
     * Unlike Fabric's Event, this one has no phases, so listeners run only in the order they were
     * registered.
     */
    public static final class Event<T> {
        private final List<T> listeners = new ArrayList<>();
        private final T invoker;

        Event(java.util.function.Function<List<T>, T> invokerFactory) {
            this.invoker = invokerFactory.apply(listeners);
        }

        public void register(T listener) {
            listeners.add(listener);
        }

        public T invoker() {
            return invoker;
        }
    }
}
