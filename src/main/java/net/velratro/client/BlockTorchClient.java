/*
 * Client entry point that adds a B-key mapping to the game's options. At the end of each client
 * tick it toggles the configuration screen once for each queued press of that key.
 */
package net.velratro.client;

import java.lang.reflect.Field;
import java.util.Arrays;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import org.lwjgl.glfw.GLFW;

public class BlockTorchClient implements ClientModInitializer {
    public static final KeyMapping OPEN_GUI = new KeyMapping(
            "key.blocktorch.open_gui",
            GLFW.GLFW_KEY_B,
            KeyMapping.Category.MISC
    );

    @Override
    public void onInitializeClient() {
        try {
            // The private keyMappings array is replaced, via reflection, by a copy one slot longer
            // that holds the new key last. Any exception skips this step, and the tick handler is
            // still registered.
            Field keyMappingsField = Options.class.getDeclaredField("keyMappings");
            keyMappingsField.setAccessible(true);
            KeyMapping[] oldKeys = (KeyMapping[]) keyMappingsField.get(Minecraft.getInstance().options);
            KeyMapping[] newKeys = Arrays.copyOf(oldKeys, oldKeys.length + 1);
            newKeys[oldKeys.length] = OPEN_GUI;
            keyMappingsField.set(Minecraft.getInstance().options, newKeys);
        } catch (Exception e) {
        }

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The screen constructor reads the local player's settings, so nothing opens before a
            // player exists.
            if (client.player == null) return;

            while (OPEN_GUI.consumeClick()) {
                if (client.gui.screen() instanceof BlockTorchGUI) {
                    client.gui.setScreen(null);
                } else {
                    client.gui.setScreen(new BlockTorchGUI());
                }
            }
        });
    }
}
