// Stand-in for Minecraft's KeyEvent: the GLFW code of the pressed key.
package net.minecraft.client.input;

public record KeyEvent(int key) implements InputWithModifiers {}
