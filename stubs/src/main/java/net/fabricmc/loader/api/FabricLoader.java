// Stand-in for Fabric Loader's FabricLoader: the game directory's config folder.
package net.fabricmc.loader.api;

import java.nio.file.Path;

import standin.Game;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Game.directory.resolve("config");
    }
}
