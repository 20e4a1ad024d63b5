// Stand-in for Minecraft's Block: a block type with a number of possible states.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.*;

public class Block {
    private final StateDefinition stateDefinition;

    public Block(int stateCount) {
        List<BlockState> states = IntStream.range(0, stateCount).mapToObj(index -> new BlockState(this, index)).toList();
        this.stateDefinition = new StateDefinition(states);
    }

    public StateDefinition getStateDefinition() {
        return stateDefinition;
    }

    public BlockState defaultBlockState() {
        // Always the first state; vanilla blocks choose their own default state.
        return stateDefinition.getPossibleStates().getFirst();
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.BLOCK.getKey(this));
    }
}
