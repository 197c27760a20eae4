// Stand-in for Minecraft's ChatFormatting: the two colours the mod uses.
package net.minecraft;

public enum ChatFormatting {
    RED(0xFFFF5555), GREEN(0xFF55FF55);

    public final int color;

    ChatFormatting(int color) {
        this.color = color;
    }
}
