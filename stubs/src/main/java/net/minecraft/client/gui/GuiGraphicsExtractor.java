// Stand-in for Minecraft's GuiGraphicsExtractor: records each GUI draw call as one printable line of text.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.platform.cursor.CursorType;

import java.util.*;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.*;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    private final List<String> lines = new ArrayList<>();
    private int offsetX;
    private int offsetY;

    public void translate(int dx, int dy) {
        offsetX += dx;
        offsetY += dy;
    }

    public List<String> lines() {
        return List.copyOf(lines);
    }

    private void record(String what, int x, int y, String rest) {
        lines.add(what + " at " + (x + offsetX) + "," + (y + offsetY) + rest);
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        text(font, Language.getInstance().getVisualOrder(text), x, y, color, shadow);
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        text(font, FormattedCharSequence.forward(text, Style.EMPTY), x, y, color, shadow);
    }

    public void text(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        StringBuilder plain = new StringBuilder();
        Integer[] own = {null};
        text.accept((position, style, codePoint) -> {
            plain.appendCodePoint(codePoint);
            if (own[0] == null) own[0] = style.getColor();
            return true;
        });
        // Only the first code point's colour is used here, whereas the real renderer colours each
        // glyph by its own style.
        int shown = own[0] == null ? color : color & 0xFF000000 | own[0];
        record("text \"" + plain + "\"", x, y, String.format(" color %08x", shown) + (shadow ? " shadow" : ""));
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        record("blit " + texture, x, y, " size " + width + "x" + height + " uv " + u + "," + v + " of " + textureWidth + "x" + textureHeight);
    }

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
        record("sprite " + sprite, x, y, " size " + width + "x" + height);
    }

    public void item(ItemStack stack, int x, int y) {
        if (!stack.isEmpty()) record("item " + stack, x, y, "");
    }

    public void fakeItem(ItemStack stack, int x, int y) {
        item(stack, x, y);
    }

    /**
     * Only the stack count is drawn here, while the real method also draws the durability bar and
     * the cooldown overlay.
     */
    public void itemDecorations(Font font, ItemStack stack, int x, int y) {
        if (stack.isEmpty() || stack.getCount() <= 1) return;
        String count = String.valueOf(stack.getCount());
        text(font, count, x + 17 - font.width(count), y + 9, 0xFFFFFFFF, true);
    }

    public void requestCursor(CursorType cursor) {
        lines.add("cursor " + cursor.name());
    }

    public void setTooltipForNextFrame(Font font, Component text, int x, int y) {
        record("tooltip \"" + text.getString() + "\"", x, y, "");
    }

    public void setTooltipForNextFrame(Font font, ItemStack stack, int x, int y) {
        setTooltipForNextFrame(font, stack.getHoverName(), x, y);
    }
}
