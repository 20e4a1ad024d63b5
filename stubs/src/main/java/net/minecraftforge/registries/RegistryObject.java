// Stand-in for Forge's RegistryObject: filled when RegisterEvent fires.
package net.minecraftforge.registries;

public class RegistryObject<T> {
    T value;

    public T get() { return java.util.Objects.requireNonNull(value, "Registry object not present"); }
}
