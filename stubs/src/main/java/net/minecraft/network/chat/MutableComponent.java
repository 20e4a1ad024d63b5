// Stand-in for Minecraft's MutableComponent: the one concrete Component (literal text, or a translation key with a fallback).
package net.minecraft.network.chat;

import java.util.*;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

import org.jetbrains.annotations.Nullable;

public final class MutableComponent implements Component {
    private final @Nullable String key;
    private final @Nullable String text;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(@Nullable String key, @Nullable String text) {
        this.key = key;
        this.text = text;
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public List<Component> getSiblings() {
        return siblings;
    }

    public MutableComponent setStyle(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent withStyle(Style style) {
        return setStyle(style.applyTo(this.style));
    }

    public MutableComponent withStyle(ChatFormatting formatting) {
        return withStyle(Style.EMPTY.withColor(formatting));
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(key, text).setStyle(style);
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public <T> Optional<T> visit(StyledContentConsumer<T> consumer, Style parent) {
        Style merged = style.applyTo(parent);
        // The translated string is used exactly as stored, and no arguments are filled into %s
        // placeholders, unlike the game's translatable contents.
        String content = key == null ? text : Language.getInstance().getOrDefault(key, text != null ? text : key);
        Optional<T> result = content.isEmpty() ? Optional.empty() : consumer.accept(merged, content);
        for (int i = 0; i < siblings.size() && result.isEmpty(); i++) {
            result = siblings.get(i).visit(consumer, merged);
        }
        return result;
    }

    /**
     * Returns the plain visited text, whereas the game's toString gives a debug form listing
     * contents, style and siblings.
     */
    @Override
    public String toString() {
        return getString();
    }
}
