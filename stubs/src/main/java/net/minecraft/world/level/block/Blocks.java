// Stand-in for Minecraft's Blocks: a few vanilla blocks, registered when the class loads.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Blocks {
    public static final Block AIR = register("air", 1);
    public static final Block STONE = register("stone", 1);
    public static final Block ENCHANTING_TABLE = register("enchanting_table", 1);
    /**
     * Vanilla's lectern has 16 states, from facing, powered and has-book.
     */
    public static final Block LECTERN = register("lectern", 8);

    public static void bootstrap() {
    }

    private static Block register(String path, int stateCount) {
        return Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(path), new Block(stateCount));
    }
}
