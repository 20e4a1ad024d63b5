// Stand-in for Minecraft's Font: a monospaced font, every code point 6 px wide, lines 9 px high.
package net.minecraft.client.gui;

import java.util.*;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.*;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    private static final int CHAR_WIDTH = 6;

    public final int lineHeight = 9;

    public Font() {
    }

    public int width(String text) {
        return text.codePointCount(0, text.length()) * CHAR_WIDTH;
    }

    /**
     * Styles are dropped here, so bold text measures the same as plain, whereas the real Font
     * makes each bold glyph one pixel wider.
     */
    public int width(FormattedText text) {
        return width(text.getString());
    }

    public int width(FormattedCharSequence text) {
        return width(FormattedCharSequence.plainText(text));
    }

    public FormattedText substrByWidth(FormattedText text, int maxWidth) {
        List<FormattedText> parts = new ArrayList<>();
        int[] room = {Math.max(0, maxWidth / CHAR_WIDTH)};
        text.visit((style, content) -> {
            int count = Math.min(room[0], content.codePointCount(0, content.length()));
            parts.add(FormattedText.of(content.substring(0, content.offsetByCodePoints(0, count)), style));
            room[0] -= count;
            return room[0] == 0 ? Optional.of(Boolean.TRUE) : Optional.empty();
        }, Style.EMPTY);
        return FormattedText.composite(parts);
    }

    public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
        List<Integer> codePoints = new ArrayList<>();
        List<Style> styles = new ArrayList<>();
        Language.getInstance().getVisualOrder(text).accept((position, style, codePoint) -> {
            codePoints.add(codePoint);
            styles.add(style);
            return true;
        });
        int perLine = Math.max(1, maxWidth / CHAR_WIDTH);
        int n = codePoints.size();
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (int start = 0; start < n; ) {
            int end = start;
            int lastSpace = -1;
            while (end < n && codePoints.get(end) != '\n' && end - start < perLine) {
                if (codePoints.get(end) == ' ') lastSpace = end;
                end++;
            }
            int next = end;
            if (end < n && (codePoints.get(end) == '\n' || codePoints.get(end) == ' ')) {
                next = end + 1;
            } else if (end < n && lastSpace > start) {
                end = lastSpace;
                next = lastSpace + 1;
            }
            int from = start;
            int to = end;
            lines.add(sink -> {
                for (int i = from; i < to; i++) if (!sink.accept(i - from, styles.get(i), codePoints.get(i))) return false;
                return true;
            });
            start = next;
        }
        return lines;
    }
}
