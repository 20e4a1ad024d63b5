// Stand-in for Minecraft's ChatFormatting: the named text colours the mod uses.
package net.minecraft;

public enum ChatFormatting {
    RED(0xFF5555), WHITE(0xFFFFFF);

    private final Integer color;

    ChatFormatting(Integer color) {
        this.color = color;
    }

    public Integer getColor() {
        return color;
    }
}
