// Stand-in for Minecraft's RegistryAccess: the server's own registries, then the built-in ones.
package net.minecraft.core;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public final class RegistryAccess {
    private final Map<ResourceKey<?>, Registry<?>> registries;

    public RegistryAccess(Registry<?>... registries) {
        this.registries = new java.util.HashMap<>();
        for (Registry<?> registry : registries) {
            this.registries.put(registry.key(), registry);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        Registry<?> registry = registries.get(key);
        return (Registry<T>) (registry != null ? registry : BuiltInRegistries.lookup(key)
                .orElseThrow(() -> new IllegalStateException("Missing registry " + key.identifier())));
    }
}
