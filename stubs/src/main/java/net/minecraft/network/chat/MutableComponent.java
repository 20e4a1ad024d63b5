// Stand-in for Minecraft's MutableComponent: the one concrete Component (literal text or a translation key with fallback and args).
package net.minecraft.network.chat;

import java.util.*;
import java.util.regex.*;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

import org.jetbrains.annotations.Nullable;

public final class MutableComponent implements Component {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([s%])");

    private final @Nullable String key;
    /** Literal text, or the translation's fallback. */
    private final @Nullable String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(@Nullable String key, @Nullable String text, Object[] args) {
        this.key = key;
        this.text = text;
        this.args = args.clone();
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

    public MutableComponent append(String literal) {
        return append(Component.literal(literal));
    }

    @Override
    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(key, text, args).setStyle(style);
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public <T> Optional<T> visit(StyledContentConsumer<T> consumer, Style parent) {
        Style merged = style.applyTo(parent);
        Optional<T> result = visitContents(consumer, merged);
        for (int i = 0; i < siblings.size() && result.isEmpty(); i++) result = siblings.get(i).visit(consumer, merged);
        return result;
    }

    private <T> Optional<T> visitContents(StyledContentConsumer<T> consumer, Style style) {
        if (key == null) return emit(consumer, style, text);
        String format = Language.getInstance().getOrDefault(key, text != null ? text : key);
        Matcher matcher = ARG.matcher(format);
        int position = 0;
        int next = 0;
        while (matcher.find()) {
            Optional<T> result = emit(consumer, style, format.substring(position, matcher.start()));
            position = matcher.end();
            if (result.isEmpty() && matcher.group(2).equals("%")) {
                result = emit(consumer, style, "%");
            } else if (result.isEmpty()) {
                int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
                Object arg = index >= 0 && index < args.length ? args[index] : matcher.group();
                result = arg instanceof FormattedText part ? part.visit(consumer, style) : emit(consumer, style, String.valueOf(arg));
            }
            if (result.isPresent()) return result;
        }
        return emit(consumer, style, format.substring(position));
    }

    private static <T> Optional<T> emit(StyledContentConsumer<T> consumer, Style style, String content) {
        return content.isEmpty() ? Optional.empty() : consumer.accept(style, content);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent other && Objects.equals(key, other.key) && Objects.equals(text, other.text)
                && Arrays.equals(args, other.args) && style.equals(other.style) && siblings.equals(other.siblings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, text, Arrays.hashCode(args), style, siblings);
    }

    @Override
    public String toString() {
        return getString();
    }
}
