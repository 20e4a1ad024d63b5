// Stand-in for Forge's BusGroup: an EventBus per event class.
package net.minecraftforge.eventbus.api.bus;

import java.util.*;

public class BusGroup {
    private final Map<Class<?>, EventBus<?>> buses = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> EventBus<T> bus(Class<T> type) { return (EventBus<T>) buses.computeIfAbsent(type, t -> new EventBus<>()); }
}
