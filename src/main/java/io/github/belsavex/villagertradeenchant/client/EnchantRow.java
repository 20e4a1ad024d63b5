package io.github.belsavex.villagertradeenchant.client;

import io.github.belsavex.villagertradeenchant.enchant.EnchantEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.core.Holder;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentUtils;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * One enchantment-selection row, precomputed so the screen can reuse its name, level suffix and price {@link ItemStack} across frames.
 */
record EnchantRow(EnchantEntry entry, Component name, Component suffix, ItemStack price) {
    private static final String ELLIPSIS = "…";

    static EnchantRow of(EnchantEntry entry) {
        Holder<Enchantment> enchantment = entry.enchantment();
        // Copied so that restyling the name leaves the enchantment's own description untouched.
        MutableComponent name = enchantment.value().description().copy();
        ComponentUtils.mergeStyles(name,
                Style.EMPTY.withColor(enchantment.is(EnchantmentTags.CURSE) ? ChatFormatting.RED : ChatFormatting.WHITE));

        MutableComponent suffix = Component.empty();
        // The level is hidden only at level 1 of a single-level enchantment. For example, a
        // max-level-1 enchantment shows just its name, while level 1 of a max-5 one still shows
        // "I".
        if (entry.level() != 1 || enchantment.value().getMaxLevel() != 1) {
            // The suffix takes the name's style so the numeral matches the name's colour.
            suffix.append(Component.empty()
                    .withStyle(name.getStyle())
                    .append(CommonComponents.SPACE)
                    .append(Component.translatableWithFallback("enchantment.level." + entry.level(), String.valueOf(entry.level()))));
        }

        return new EnchantRow(entry, name, suffix, new ItemStack(entry.price().item(), entry.price().count()));
    }

    Component fullName() {
        return Component.empty().append(name).append(suffix);
    }

    /**
     * Whether the name and level fit the cell without cutting: the row's tooltip is worth showing exactly when this says they do not.
     */
    boolean fits(Font font, int maxWidth) {
        return font.width(FormattedText.composite(name, suffix)) <= maxWidth;
    }

    /**
     * The name as fits into {@code maxWidth}: the name is cut and ellipsized while the level stays intact, or, if even the level does not
     * leave room, the whole text is cut and ellipsized.
     */
    FormattedCharSequence fit(Font font, int maxWidth) {
        FormattedText full = FormattedText.composite(name, suffix);
        if (font.width(full) <= maxWidth) return Language.getInstance().getVisualOrder(full);

        Component ellipsis = Component.literal(ELLIPSIS).withStyle(name.getStyle());
        // This is the width left for the name after the suffix and the ellipsis. For example, 62 −
        // 12 − 6 = 44 for a 12-wide suffix and a 6-wide ellipsis.
        int nameWidth = maxWidth - font.width(suffix) - font.width(ellipsis);
        // A negative width means even the suffix does not fit, so the whole text is cut instead.
        FormattedText text = nameWidth >= 0
                ? FormattedText.composite(head(font, name, nameWidth), ellipsis, suffix)
                : FormattedText.composite(head(font, full, maxWidth - font.width(ellipsis)), ellipsis);
        return Language.getInstance().getVisualOrder(text);
    }

    /**
     * The leading {@code maxWidth} worth of {@code text}, with trailing blank segments and trailing whitespace dropped.
     */
    private static FormattedText head(Font font, FormattedText text, int maxWidth) {
        List<Segment> segments = new ArrayList<>();
        // maxWidth can be negative when called from fit, so it is clamped at 0.
        font.substrByWidth(text, Math.max(0, maxWidth)).visit((style, content) -> {
            segments.add(new Segment(style, content));
            // Returning empty keeps the visitor going through every segment.
            return Optional.empty();
        }, Style.EMPTY);

        while (!segments.isEmpty() && segments.getLast().content().isBlank()) segments.removeLast();
        // Trailing spaces are stripped so the ellipsis sits directly against the last visible
        // character.
        if (!segments.isEmpty()) {
            Segment last = segments.removeLast();
            segments.add(new Segment(last.style(), last.content().stripTrailing()));
        }
        return FormattedText.composite(segments.stream().map(segment -> FormattedText.of(segment.content(), segment.style())).toList());
    }

    private record Segment(Style style, String content) {
    }
}
