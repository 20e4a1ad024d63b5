// Stand-in for Minecraft's ResourceKey: an id inside a named registry.
package net.minecraft.resources;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.Registry;
import net.minecraft.network.codec.*;

public record ResourceKey<T>(Identifier registry, Identifier identifier) {
    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier id) {
        return new ResourceKey<>(registry.identifier(), id);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier id) {
        return new ResourceKey<>(Identifier.withDefaultNamespace("root"), id);
    }

    public static <T> StreamCodec<ByteBuf, ResourceKey<T>> streamCodec(ResourceKey<? extends Registry<T>> registry) {
        return ByteBufCodecs.STRING_UTF8.map(id -> create(registry, Identifier.parse(id)), key -> key.identifier().toString());
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registry + " / " + identifier + "]";
    }
}
