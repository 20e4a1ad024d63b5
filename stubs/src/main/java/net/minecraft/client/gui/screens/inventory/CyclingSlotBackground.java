// Stand-in for Minecraft's CyclingSlotBackground: an empty slot's icon, changing every 30 ticks.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.*;

public class CyclingSlotBackground {
    private final int slotIndex;
    private List<Identifier> icons = List.of();
    private int tick;

    public CyclingSlotBackground(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    public void tick(List<Identifier> icons) {
        this.icons = icons;
        tick++;
    }

    public void extractRenderState(AbstractContainerMenu menu, GuiGraphicsExtractor graphics, float partialTick, int leftPos, int topPos) {
        Slot slot = menu.getSlot(slotIndex);
        if (!icons.isEmpty() && !slot.hasItem()) {
            // Switches icons abruptly, whereas the real class fades the next icon in over the last
            // ticks of each cycle.
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, icons.get(tick / 30 % icons.size()), leftPos + slot.x, topPos + slot.y, 16, 16);
        }
    }
}
