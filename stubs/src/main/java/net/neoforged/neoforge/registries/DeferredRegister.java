// Stand-in for NeoForge's DeferredRegister.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;

public class DeferredRegister<R> {
    private final List<Runnable> entries = new ArrayList<>();
    private final ResourceKey<?> key;
    private final String modId;
    private DeferredRegister(ResourceKey<?> key, String modId) { this.key = key; this.modId = modId; }

    public static <R> DeferredRegister<R> create(ResourceKey<? extends Registry<R>> key, String modId) { return new DeferredRegister<>(key, modId); }

    @SuppressWarnings("unchecked")
    public <T extends R> DeferredHolder<R, T> register(String name, Supplier<? extends T> factory) {
        var holder = new DeferredHolder<R, T>();
        entries.add(() -> holder.value = Registry.register((Registry<R>) net.minecraft.core.registries.BuiltInRegistries.lookup(key).orElseThrow(),
                Identifier.fromNamespaceAndPath(modId, name), factory.get()));
        return holder;
    }

    /**
     * Any RegisterEvent runs all entries, whatever its registry; NeoForge acts only on the event
     * for this register's key.
     */
    public void register(net.neoforged.bus.api.IEventBus bus) { bus.addListener(RegisterEvent.class, e -> entries.forEach(Runnable::run)); }
}
