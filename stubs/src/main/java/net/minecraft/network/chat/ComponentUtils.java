// Stand-in for Minecraft's ComponentUtils: style merging for components.
package net.minecraft.network.chat;

public final class ComponentUtils {
    /** The component keeps its own set values; unset ones come from {@code style}. */
    public static MutableComponent mergeStyles(MutableComponent component, Style style) {
        return component.setStyle(component.getStyle().applyTo(style));
    }
}
