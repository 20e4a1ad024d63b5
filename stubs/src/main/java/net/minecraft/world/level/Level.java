// Stand-in for Minecraft's Level: blocks by position and the sounds played in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public abstract class Level {
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    /// Every sound played here, in order, as "sound at pos".
    public final List<String> sounds = new ArrayList<>();

    public abstract boolean isClientSide();

    public abstract RegistryAccess registryAccess();

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    public void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound + " at " + pos);
        System.out.println("  sound " + sound + " at " + pos);
    }
}
