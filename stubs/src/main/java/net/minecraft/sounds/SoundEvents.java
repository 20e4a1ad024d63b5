// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent ENCHANTMENT_TABLE_USE = new SoundEvent(Identifier.withDefaultNamespace("block.enchantment_table.use"));
    /**
     * Plain here; in the game, a registry holder.
     */
    public static final SoundEvent UI_BUTTON_CLICK = new SoundEvent(Identifier.withDefaultNamespace("ui.button.click"));
    public static final SoundEvent VILLAGER_WORK_LIBRARIAN = new SoundEvent(Identifier.withDefaultNamespace("entity.villager.work_librarian"));

}
