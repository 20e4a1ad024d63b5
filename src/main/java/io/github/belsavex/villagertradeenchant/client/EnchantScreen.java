/*
 * Draws the enchantment list as up to seven rows of EnchantRow values beside the menu's slots,
 * with a scrollbar, hover tooltips and click-to-select. Each background pass first calls
 * updateRows, which rebuilds and sorts the rows only when the menu's entry list changes, and then
 * resets scrollOff to zero. Drawing, rowAt hit testing, dragging and wheel scrolling all share
 * scrollOff, which stays between 0 and the row count minus seven. Clicking a row updates the local
 * menu selection and sends a SelectEnchantPayload naming the container, the enchantment key and
 * the level.
 */
package io.github.belsavex.villagertradeenchant.client;

import com.mojang.blaze3d.platform.cursor.CursorTypes;

import io.github.belsavex.villagertradeenchant.VillagerTradeEnchant;
import io.github.belsavex.villagertradeenchant.enchant.EnchantEntry;
import io.github.belsavex.villagertradeenchant.menu.EnchantMenu;
import io.github.belsavex.villagertradeenchant.network.SelectEnchantPayload;
import io.github.belsavex.villagertradeenchant.platform.ClientServices;

import java.util.Comparator;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CyclingSlotBackground;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;

import org.lwjgl.glfw.GLFW;

/**
 * The enchantment-selection screen, drawn on the vanilla villager-trade background with its scrollbar sprites.
 */
public class EnchantScreen extends AbstractContainerScreen<EnchantMenu> {
    private static final Identifier BACKGROUND = Identifier.withDefaultNamespace("textures/gui/container/villager.png");
    private static final Identifier SCROLLER_SPRITE = Identifier.withDefaultNamespace("container/villager/scroller");
    private static final Identifier SCROLLER_DISABLED_SPRITE = Identifier.withDefaultNamespace("container/villager/scroller_disabled");
    private static final Identifier ROW_SPRITE = Identifier.withDefaultNamespace("widget/button");
    private static final Identifier ROW_HIGHLIGHTED_SPRITE = Identifier.withDefaultNamespace("widget/button_highlighted");
    /**
     * The cycling background draws these icons in turn in slot 0 while that slot is empty,
     * advancing once per tick.
     */
    private static final List<Identifier> INPUT_SLOT_ICONS = List.of(
            Identifier.withDefaultNamespace("container/slot/sword"),
            Identifier.withDefaultNamespace("container/slot/pickaxe"),
            Identifier.withDefaultNamespace("container/slot/chestplate"),
            Identifier.fromNamespaceAndPath(VillagerTradeEnchant.MODID, "container/slot/book"));

    private static final Component ENCHANTMENTS_LABEL = Component.translatable("container.villagertradeenchant.enchantments");
    private static final Component PUT_ITEM_HINT = Component.translatable("container.villagertradeenchant.put_item");
    private static final Component NO_ENCHANTMENTS_HINT = Component.translatable("container.villagertradeenchant.no_enchantments");
    private static final int LABEL_COLOR = 0xFF404040; // Vanilla GUI title color.

    /**
     * Seven rows of 20 pixels give a 140-pixel list, which rowAt uses as the list's bottom edge.
     */
    private static final int VISIBLE_ROWS = 7;
    private static final int LIST_X = 5;
    private static final int LIST_Y = 18;
    private static final int ROW_WIDTH = 88;
    private static final int ROW_HEIGHT = 20;
    private static final int NAME_X = 4;
    private static final int PRICE_X = 68;
    private static final int NAME_WIDTH = 62; // Ends just before the price at PRICE_X.
    private static final int SCROLL_BAR_X = 94;
    /**
     * The scroller can travel 139 - 27 = 112 pixels, the span that mouseDragged divides by.
     */
    private static final int SCROLL_BAR_HEIGHT = 139;
    private static final int SCROLLER_WIDTH = 6;
    private static final int SCROLLER_HEIGHT = 27;

    private final CyclingSlotBackground inputSlotIcon = new CyclingSlotBackground(0);
    /**
     * The list last turned into rows; it is compared with equals, so a new but equal list from the
     * menu keeps the rows and the scroll position.
     */
    private List<EnchantEntry> shownEntries = List.of();
    /**
     * Sorted copy of the entries; indices from rowAt point into this order, not the menu's.
     */
    private List<EnchantRow> rows = List.of();
    /**
     * Index of the row drawn at the top of the list.
     */
    private int scrollOff;
    /**
     * Set by a left click in the scrollbar column, and cleared at the start of every click and on
     * release.
     */
    private boolean dragging;

    public EnchantScreen(EnchantMenu menu, Inventory playerInventory, Component title) {
        // The image is 276 by 166 pixels, cut from the 512 by 256 texture that extractBackground
        // blits.
        super(menu, playerInventory, title, 276, 166);
        inventoryLabelX = 107;
    }

    @Override
    protected void containerTick() {
        super.containerTick();
        inputSlotIcon.tick(INPUT_SLOT_ICONS);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        // Runs after super so the tooltip check uses the rows that updateRows built during this
        // frame's background pass.
        extractRowTooltip(graphics, mouseX, mouseY);
    }

    private void updateRows() {
        List<EnchantEntry> entries = menu.entries();
        if (entries.equals(shownEntries)) return;

        shownEntries = entries;
        // Rows sort by name without regard to case, then by level, so Protection II comes before
        // Protection IV, and "efficiency" before "Fortune".
        rows = entries.stream()
                .map(EnchantRow::of)
                .sorted(Comparator.comparing((EnchantRow row) -> row.name().getString(), String.CASE_INSENSITIVE_ORDER)
                        .thenComparingInt(row -> row.entry().level()))
                .toList();
        scrollOff = 0; // The list changed underneath the scrollbar.
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // Centers the title on x = 49 + 276 / 2 = 187, over the right-hand part of the image
        // rather than over the list.
        graphics.text(this.font, this.title, 49 + this.imageWidth / 2 - this.font.width(this.title) / 2, 6, LABEL_COLOR, false);
        graphics.text(this.font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, LABEL_COLOR, false);
        // Centers the list label on x = LIST_X + 48 = 53.
        graphics.text(this.font, ENCHANTMENTS_LABEL, LIST_X - this.font.width(ENCHANTMENTS_LABEL) / 2 + 48, 6, LABEL_COLOR, false);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        // Refreshed first, so the scroller, the hint and the rows below all read the current
        // entries.
        updateRows();
        graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, this.leftPos, this.topPos, 0.0F, 0.0F,
                this.imageWidth, this.imageHeight, 512, 256);
        this.inputSlotIcon.extractRenderState(this.menu, graphics, partialTick, this.leftPos, this.topPos);
        extractScroller(graphics, mouseX, mouseY);

        // With no rows, a hint takes the list's place and no row is drawn or highlighted.
        if (rows.isEmpty()) {
            extractHint(graphics);
            return;
        }

        EnchantEntry selected = menu.selectedEntry();
        int hoveredRow = rowAt(mouseX, mouseY);
        if (hoveredRow >= 0) graphics.requestCursor(CursorTypes.POINTING_HAND);

        // The min keeps short lists in range: with fewer than seven rows scrollOff is 0, and
        // otherwise scrollOff + 6 stays below rows.size().
        for (int row = 0; row < Math.min(VISIBLE_ROWS, rows.size()); row++) {
            int index = scrollOff + row;
            EnchantRow enchantRow = rows.get(index);
            int x = this.leftPos + LIST_X;
            int y = this.topPos + LIST_Y + row * ROW_HEIGHT;
            // A row is lit while hovered or while it matches the menu's selected option, so the
            // chosen row stays lit after the pointer leaves.
            boolean highlighted = index == hoveredRow || selected != null && enchantRow.entry().isSameOption(selected);

            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, highlighted ? ROW_HIGHLIGHTED_SPRITE : ROW_SPRITE, x, y, ROW_WIDTH, ROW_HEIGHT);
            // The name is fitted into 62 pixels so it ends before the price; the offset of 6
            // places the text inside the 20-pixel row.
            graphics.text(this.font, enchantRow.fit(this.font, NAME_WIDTH), x + NAME_X, y + 6, 0xFFFFFFFF, true);
            // The price stack is drawn as an item with no slot, and the decorations pass adds its
            // count.
            graphics.fakeItem(enchantRow.price(), x + PRICE_X, y + 2);
            graphics.itemDecorations(this.font, enchantRow.price(), x + PRICE_X, y + 2);
        }
    }

    private void extractScroller(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        int x = this.leftPos + SCROLL_BAR_X;
        int y = this.topPos + LIST_Y;
        int hidden = rows.size() - VISIBLE_ROWS;
        if (hidden > 0) {
            // Integer math maps scrollOff onto a travel of 113 pixels: with 10 rows, hidden is 3,
            // so scrollOff 1 puts the thumb 113 / 3 = 37 pixels down and scrollOff 3 puts it 113
            // pixels down.
            int scrollerY = y + scrollOff * (SCROLL_BAR_HEIGHT - SCROLLER_HEIGHT + 1) / hidden;
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, SCROLLER_SPRITE, x, scrollerY, SCROLLER_WIDTH, SCROLLER_HEIGHT);
            // Hovering the thumb shows a pointing hand, or a resize cursor while it is being
            // dragged.
            if (mouseX >= x && mouseX < x + SCROLLER_WIDTH && mouseY >= scrollerY && mouseY <= scrollerY + SCROLLER_HEIGHT) {
                graphics.requestCursor(this.dragging ? CursorTypes.RESIZE_NS : CursorTypes.POINTING_HAND);
            }
        } else {
            // When every row fits, the disabled thumb sits at the top of the bar.
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, SCROLLER_DISABLED_SPRITE, x, y, SCROLLER_WIDTH, SCROLLER_HEIGHT);
        }
    }

    private void extractHint(GuiGraphicsExtractor graphics) {
        // The hint says whether the input item is missing or has no options.
        Component hint = menu.getSlot(EnchantMenu.INPUT_SLOT).hasItem() ? NO_ENCHANTMENTS_HINT : PUT_ITEM_HINT;
        // Wraps the hint to 80 pixels, leaving 4 pixels on each side of the row width.
        List<FormattedCharSequence> lines = font.split(hint, ROW_WIDTH - 8);
        // Centers the lines vertically in the 139-pixel bar height: two 9-pixel lines start (139 -
        // 18) / 2 = 60 pixels below the list top.
        int y = this.topPos + LIST_Y + (SCROLL_BAR_HEIGHT - lines.size() * this.font.lineHeight) / 2;
        for (FormattedCharSequence line : lines) {
            graphics.text(this.font, line, this.leftPos + LIST_X + (ROW_WIDTH - this.font.width(line)) / 2, y, LABEL_COLOR, false);
            y += this.font.lineHeight;
        }
    }

    private void extractRowTooltip(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        int index = rowAt(mouseX, mouseY);
        // No row tooltips while an item is carried.
        if (index < 0 || !menu.getCarried().isEmpty()) return;

        EnchantRow row = rows.get(index);
        int x = this.leftPos + LIST_X;
        // The price tooltip starts 2 pixels left of the price item, from x offset 66; over the
        // name part, the full name shows only when the drawn name was cut.
        if (mouseX >= x + PRICE_X - 2) {
            graphics.setTooltipForNextFrame(this.font, row.price(), mouseX, mouseY);
        } else if (!row.fits(this.font, NAME_WIDTH)) {
            graphics.setTooltipForNextFrame(this.font, row.fullName(), mouseX, mouseY);
        }
    }

    /**
     * The row index under the pointer, or {@code -1} for empty space.
     */
    private int rowAt(double mouseX, double mouseY) {
        int x = this.leftPos + LIST_X;
        int y = this.topPos + LIST_Y;
        // The hit area is 88 by 140 pixels, even when fewer rows are drawn.
        if (mouseX < x || mouseX >= x + ROW_WIDTH || mouseY < y || mouseY >= y + ROW_HEIGHT * VISIBLE_ROWS) return -1;

        // The offset is cast before dividing: 45 pixels below the list top with scrollOff 2 gives
        // 2 + 45 / 20 = 4.
        int index = scrollOff + (int) (mouseY - y) / ROW_HEIGHT;
        // Space below the last row of a short list gives -1.
        return index < rows.size() ? index : -1;
    }

    private boolean canScroll() {
        // The list scrolls only when it holds more than seven rows.
        return rows.size() > VISIBLE_ROWS;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Cleared first, so a drag never carries over from an earlier click.
        dragging = false;
        if (event.button() == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            int scrollX = this.leftPos + SCROLL_BAR_X;
            int scrollY = this.topPos + LIST_Y;
            // Any left click in the scrollbar column arms dragging, not only a click on the thumb,
            // but only when the list can scroll.
            if (canScroll() && event.x() > scrollX && event.x() < scrollX + SCROLLER_WIDTH && event.y() > scrollY && event.y() <= scrollY + SCROLL_BAR_HEIGHT + 1) {
                dragging = true;
            }

            int index = rowAt(event.x(), event.y());
            if (index >= 0) {
                // Returning true consumes the click, so it does not also reach slot handling in
                // super.
                select(rows.get(index).entry());
                return true;
            }
        }

        // Other buttons, and clicks outside the rows, go to the normal container handling.
        return super.mouseClicked(event, doubleClick);
    }

    private void select(EnchantEntry entry) {
        // An entry whose enchantment holder has no registry key is skipped: no sound, no local
        // change and no packet.
        entry.enchantment().unwrapKey().ifPresent(key -> {
            this.minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
            // The local menu updates at once, so the highlight follows the click before the server
            // replies.
            menu.select(key, entry.level());
            ClientServices.PLATFORM.sendSelection(new SelectEnchantPayload(menu.containerId, key, entry.level()));
        });
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double xd, double yd) {
        // Dragging only applies after a left click in the scrollbar column.
        if (!dragging) return super.mouseDragged(event, xd, yd);

        int y = this.topPos + LIST_Y;
        int hidden = rows.size() - VISIBLE_ROWS;
        // Centers the thumb on the pointer: 70 pixels below the list top gives (70 - 13.5) / 112 ≈
        // 0.504 of the travel.
        float position = ((float) event.y() - y - SCROLLER_HEIGHT / 2.0F) / (SCROLL_BAR_HEIGHT - SCROLLER_HEIGHT);
        // Adding 0.5 before the cast rounds to the nearest row: 0.504 × 3 hidden rows + 0.5 =
        // 2.01, so scrollOff becomes 2.
        scrollOff = Mth.clamp((int) (position * hidden + 0.5F), 0, Math.max(0, hidden));
        return true;
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        // Releasing any button ends the drag.
        dragging = false;
        return super.mouseReleased(event);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Whatever super does not consume scrolls the list.
        if (super.mouseScrolled(mouseX, mouseY, scrollX, scrollY)) return true;

        // A positive scrollY moves toward the top of the list: scrollOff 4 with scrollY 1 becomes
        // 3.
        if (canScroll()) scrollOff = Mth.clamp((int) (scrollOff - scrollY), 0, rows.size() - VISIBLE_ROWS);
        // Returns true even when the list cannot scroll, so wheel input over the screen goes no
        // further.
        return true;
    }
}
