// Stand-in for Minecraft's built-in item registry: a handful of vanilla items.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;

/**
 * Holds air plus thirteen item ids, not Minecraft's full item registry.
 */
public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>();
    public static final Item AIR = ITEM.register("air", new Item());

    static {
        for (String id : new String[] {"torch", "soul_torch", "redstone_torch", "lantern", "soul_lantern", "stone",
                "dirt", "cobblestone", "oak_planks", "glass", "sand", "glass_pane", "chest"}) {
            ITEM.register(id, new Item());
        }
    }
}
