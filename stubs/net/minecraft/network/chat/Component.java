// Stand-in for Minecraft's chat Component: plain text with one colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Component(String text, int color) {
    public static Component literal(String text) { return new Component(text, 0xFFFFFFFF); }

    public static Component empty() { return literal(""); }

    public Component withStyle(ChatFormatting format) { return new Component(text, format.color); }

    public String getString() { return text; }
}
