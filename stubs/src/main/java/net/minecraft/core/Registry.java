// Stand-in for Minecraft's Registry: values by id, in registration order, with numeric ids and tags.
package net.minecraft.core;

import java.util.*;
import java.util.stream.Stream;

import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

import org.jetbrains.annotations.Nullable;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final List<Holder.Reference<T>> byIndex = new ArrayList<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        registry.registerHolder(id, value);
        return value;
    }

    public Holder.Reference<T> registerHolder(Identifier id, T value) {
        if (byId.containsKey(id) || byValue.containsKey(value)) {
            throw new IllegalStateException("Already registered in " + key.identifier() + ": " + id);
        }
        Holder.Reference<T> holder = new Holder.Reference<>(ResourceKey.create(key, id), value);
        byId.put(id, holder);
        byValue.put(value, holder);
        byIndex.add(holder);
        return holder;
    }

    @SafeVarargs
    public final void bindTag(TagKey<T> tag, Holder.Reference<T>... holders) {
        for (Holder.Reference<T> holder : holders) {
            holder.tags.add(tag);
        }
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public @Nullable Identifier getKey(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder == null ? null : holder.key().identifier();
    }

    public Optional<Holder.Reference<T>> get(Identifier id) {
        return Optional.ofNullable(byId.get(id));
    }

    public Optional<T> getOptional(Identifier id) {
        return get(id).map(Holder.Reference::value);
    }

    /**
     * Throws for an unregistered value, whereas the real registry wraps such a value in a direct
     * holder.
     */
    public Holder.Reference<T> wrapAsHolder(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        if (holder == null) {
            throw new IllegalStateException("Not registered in " + key.identifier() + ": " + value);
        }
        return holder;
    }

    /**
     * Throws for an unregistered value, whereas the real registry returns -1.
     */
    public int getId(T value) {
        return byIndex.indexOf(wrapAsHolder(value));
    }

    /**
     * An id out of range throws IndexOutOfBoundsException here, not the real registry's
     * IllegalStateException.
     */
    public Holder.Reference<T> byIdOrThrow(int id) {
        return byIndex.get(id);
    }

    public Stream<Holder.Reference<T>> listElements() {
        return byIndex.stream();
    }
}
