// Stand-in for the Minecraft client with Fabric Loader: loads the mod's entrypoints, then plays typed commands.
package net.minecraft.client.main;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Optional;
import java.util.UUID;

import javax.imageio.ImageIO;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import org.lwjgl.glfw.GLFW;

public class Main {
    private static final Minecraft MINECRAFT = Minecraft.getInstance();

    public static void main(String[] args) throws Exception {
        JsonObject entrypoints;
        try (InputStreamReader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Reads each entrypoint only as a plain class-name string; Fabric Loader also accepts
        // objects with an adapter and a value, which would fail here.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }

        Player player = new Player(UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes(StandardCharsets.UTF_8)));
        MINECRAFT.player = player;
        int mouseX = 0, mouseY = 0;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" +");
            String arg = words.length > 1 ? words[1] : "";
            Screen screen = MINECRAFT.gui.screen();
            String result = null;
            switch (words[0]) {
                case "hold" -> {
                    Identifier id = Identifier.tryParse(arg);
                    Optional<Item> item = id == null ? Optional.empty() : BuiltInRegistries.ITEM.get(id);
                    if (item.isPresent()) player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item.get()));
                    else System.out.println("unknown item: " + arg);
                }
                case "gamemode" -> player.setCreative(arg.equals("creative"));
                case "use" -> result = UseBlockCallback.EVENT.invoker().interact(player, new Level(), InteractionHand.MAIN_HAND, new BlockHitResult()).name();
                case "key" -> press(arg.equals("escape") ? GLFW.GLFW_KEY_ESCAPE : arg.equals("backspace") ? GLFW.GLFW_KEY_BACKSPACE : Character.toUpperCase(arg.charAt(0)));
                case "type" -> {
                    for (char character : line.trim().substring(4).trim().toCharArray()) {
                        press(Character.toUpperCase(character));
                        if (MINECRAFT.gui.screen() != null) MINECRAFT.gui.screen().charTyped(character);
                    }
                }
                case "click" -> {
                    mouseX = Integer.parseInt(words[1]);
                    mouseY = Integer.parseInt(words[2]);
                    if (screen != null) screen.mouseClicked(mouseX, mouseY);
                }
                case "scroll" -> {
                    mouseX = Integer.parseInt(words[1]);
                    mouseY = Integer.parseInt(words[2]);
                    if (screen != null) screen.mouseScrolled(mouseX, mouseY, 0, Double.parseDouble(words[3]));
                }
                case "screenshot" -> {
                    BufferedImage image = new BufferedImage(Gui.WIDTH, Gui.HEIGHT, BufferedImage.TYPE_INT_ARGB);
                    if (screen != null) screen.extractRenderState(new GuiGraphicsExtractor(image), mouseX, mouseY, 0);
                    ImageIO.write(image, "png", new File(arg));
                }
                default -> System.out.println("unknown command: " + line);
            }
            // Fires one end-of-tick event per input line in this stub, where the game ticks twenty
            // times a second whether or not there is input.
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(MINECRAFT);
            Screen open = MINECRAFT.gui.screen();
            System.out.println(result != null ? result : open == null ? "none" : open.getClass().getSimpleName());
        }
    }

    private static void press(int key) {
        Screen screen = MINECRAFT.gui.screen();
        if (screen != null) screen.keyPressed(new KeyEvent(key));
        else for (KeyMapping mapping : MINECRAFT.options.keyMappings) mapping.keyPressed(key);
    }
}
