// Stand-in for Minecraft's StateDefinition: every state a block can be in.
package net.minecraft.world.level.block.state;

import java.util.List;

public record StateDefinition(List<BlockState> states) {
    public List<BlockState> getPossibleStates() {
        return states;
    }
}
