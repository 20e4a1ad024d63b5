// Stand-in for Minecraft's Stats: the custom statistics the mod awards.
package net.minecraft.stats;

import net.minecraft.resources.Identifier;

public final class Stats {
    public static final Identifier TALKED_TO_VILLAGER = Identifier.withDefaultNamespace("talked_to_villager");

}
