// Stand-in for the Minecraft client: its options, player, screen holder and font.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Options options = new Options();
    public final Gui gui = new Gui(this);
    public final Font font = new Font();
    public Player player;

    public static Minecraft getInstance() { return INSTANCE; }
}
