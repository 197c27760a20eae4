// Stand-in for Minecraft's Item: its id and name come from the item registry.
package net.minecraft.world.item;

public class Item {}
