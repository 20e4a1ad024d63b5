// Stand-in for Minecraft's Entity: a thing in a level with a position.
package net.minecraft.world.entity;

import java.util.Random;

import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Entity {
    private final Level level;
    private final Random random = new Random();
    /**
     * Starts at height 64 in this stub, while Minecraft's Entity starts at the origin.
     */
    private BlockPos position = new BlockPos(0, 64, 0);
    private boolean alive = true;

    protected Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public BlockPos blockPosition() {
        return position;
    }

    public void setPos(BlockPos position) {
        this.position = position;
    }

    public boolean isAlive() {
        return alive;
    }

    public void kill() {
        alive = false;
    }

    public Random getRandom() {
        return random;
    }

    public RegistryAccess registryAccess() {
        return level.registryAccess();
    }

    public abstract Component getDisplayName();

    /**
     * Gives a String here, while Minecraft's Entity.getName returns a Component.
     */
    public String getName() {
        return getDisplayName().getString();
    }

    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public void tick() {
    }
}
