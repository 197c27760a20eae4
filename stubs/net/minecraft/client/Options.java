// Stand-in for Minecraft's Options: the key mappings that the controls screen lists.
package net.minecraft.client;

import org.lwjgl.glfw.GLFW;

public class Options {
    public final KeyMapping[] keyMappings = {
            new KeyMapping("key.inventory", GLFW.GLFW_KEY_E, KeyMapping.Category.MISC),
            new KeyMapping("key.chat", GLFW.GLFW_KEY_T, KeyMapping.Category.MISC)
    };
}
