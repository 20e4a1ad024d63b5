// Stand-in for Minecraft's Style: an immutable text style (only a colour here) that can inherit from a parent.
package net.minecraft.network.chat;

import java.util.Objects;

import net.minecraft.ChatFormatting;

import org.jetbrains.annotations.Nullable;

/**
 * Keeps only a colour and none of the game's bold, italic, click or hover fields, so applyTo takes
 * this colour or else the whole parent.
 */
public final class Style {
    public static final Style EMPTY = new Style(null);

    private final @Nullable Integer color;

    private Style(@Nullable Integer color) {
        this.color = color;
    }

    public @Nullable Integer getColor() {
        return color;
    }

    public Style withColor(ChatFormatting formatting) {
        return withColor(formatting.getColor());
    }

    public Style withColor(int rgb) {
        return new Style(rgb & 0xFFFFFF);
    }

    public boolean isEmpty() {
        return color == null;
    }

    public Style applyTo(Style parent) {
        return color != null ? this : parent;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Style other && Objects.equals(color, other.color);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(color);
    }
}
