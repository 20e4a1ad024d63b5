// Stand-in for Minecraft's ClientLevel: the client's view of the world.
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final RegistryAccess registryAccess;

    public ClientLevel(RegistryAccess registryAccess) {
        this.registryAccess = registryAccess;
    }

    @Override
    public boolean isClientSide() {
        return true;
    }

    @Override
    public RegistryAccess registryAccess() {
        return registryAccess;
    }
}
