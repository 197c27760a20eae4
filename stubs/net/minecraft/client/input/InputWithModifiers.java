// Stand-in for Minecraft's input event type: a key press or a mouse click.
package net.minecraft.client.input;

public interface InputWithModifiers {}
