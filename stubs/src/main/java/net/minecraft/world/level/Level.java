// Stand-in for Minecraft's Level: blocks by position and the sounds played in it.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public abstract class Level {
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<String> sounds = new ArrayList<>();

    public abstract boolean isClientSide();

    public abstract RegistryAccess registryAccess();

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    /**
     * Ignores except and only logs the sound; vanilla plays it for nearby players other than
     * except.
     */
    public void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound + " at " + pos);
        System.out.println("  sound " + sound + " at " + pos);
    }
}
