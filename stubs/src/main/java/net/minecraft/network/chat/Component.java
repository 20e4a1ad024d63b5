// Stand-in for Minecraft's Component: styled chat/GUI text with siblings, literal or translated.
package net.minecraft.network.chat;

import java.util.List;

public interface Component extends FormattedText {
    Style getStyle();

    List<Component> getSiblings();

    MutableComponent copy();

    static MutableComponent literal(String text) {
        return new MutableComponent(null, text);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(key, null);
    }

    static MutableComponent translatableWithFallback(String key, String fallback) {
        return new MutableComponent(key, fallback);
    }

    static MutableComponent empty() {
        return literal("");
    }
}
