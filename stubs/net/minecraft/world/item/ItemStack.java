// Stand-in for Minecraft's ItemStack: one item, empty when it is air.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;

/**
 * Unlike Minecraft, this stub has no count and builds hover names from the registry path.
 */
public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(BuiltInRegistries.AIR);
    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean isEmpty() { return item == BuiltInRegistries.AIR; }

    public Item getItem() { return item; }

    public Component getHoverName() {
        StringBuilder name = new StringBuilder();
        for (String word : BuiltInRegistries.ITEM.getKey(item).path().split("_")) {
            name.append(name.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return Component.literal(name.toString());
    }
}
