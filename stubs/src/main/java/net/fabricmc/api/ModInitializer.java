// Stand-in for Fabric's main entry point interface.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
