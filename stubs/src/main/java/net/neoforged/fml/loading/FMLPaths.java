// Stand-in for NeoForge's FMLPaths.
package net.neoforged.fml.loading;

public enum FMLPaths {
    CONFIGDIR;
    public java.nio.file.Path get() { return standin.Game.directory.resolve("config"); }
}
