// Stand-in for Minecraft's Bootstrap: registers the vanilla content before anything else runs.
package net.minecraft.server;

import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public final class Bootstrap {
    private static boolean done;

    public static synchronized void bootStrap() {
        if (!done) {
            done = true;
            Items.bootstrap();
            Blocks.bootstrap();
            PoiType.bootstrap();
            VillagerProfession.bootstrap();
        }
    }
}
