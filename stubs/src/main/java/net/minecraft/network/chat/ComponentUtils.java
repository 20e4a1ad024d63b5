// Stand-in for Minecraft's ComponentUtils: style merging for components.
package net.minecraft.network.chat;

public final class ComponentUtils {
    public static MutableComponent mergeStyles(MutableComponent component, Style style) {
        return component.setStyle(component.getStyle().applyTo(style));
    }
}
