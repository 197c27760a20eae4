// Stand-in for Minecraft's Player: a UUID, a game mode and the stack in the main hand.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class Player {
    private final UUID uuid;
    private boolean creative;
    private ItemStack mainHand = ItemStack.EMPTY;

    public Player(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUUID() { return uuid; }

    public boolean isCreative() { return creative; }

    public void setCreative(boolean creative) { this.creative = creative; }

    public ItemStack getItemInHand(InteractionHand hand) { return mainHand; }

    public void setItemInHand(InteractionHand hand, ItemStack stack) { mainHand = stack; }
}
