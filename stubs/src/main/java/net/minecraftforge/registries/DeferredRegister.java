// Stand-in for Forge's DeferredRegister: registers its entries when RegisterEvent fires on the bus group.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;
import net.minecraftforge.eventbus.api.bus.BusGroup;

public record DeferredRegister<T>(ResourceKey<? extends Registry<T>> key, String modId, List<Consumer<Registry<T>>> entries) {
    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String modId) {
        return new DeferredRegister<>(key, modId, new ArrayList<>());
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>();
        entries.add(r -> object.value = Registry.register(r, Identifier.fromNamespaceAndPath(modId, name), supplier.get()));
        return object;
    }

    @SuppressWarnings("unchecked")
    public void register(BusGroup group) {
        // Any RegisterEvent runs all entries, whatever its registry; Forge acts only on the event
        // for this register's key.
        group.bus(RegisterEvent.class).addListener(e -> entries.forEach(c -> c.accept((Registry<T>) BuiltInRegistries.lookup(key).get())));
    }
}
