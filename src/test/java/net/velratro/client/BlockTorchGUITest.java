/*
 * Drives BlockTorchGUI by key, search typing, row clicks, paging, drawing and its bottom buttons,
 * then checks the player's settings and the JSON saved for them. Each test begins with no screen,
 * a new random player blocking only minecraft:torch, and no config file, so saved() sees only that
 * test's writes.
 */
package net.velratro.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Set;
import java.util.UUID;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.world.entity.player.Player;
import net.velratro.BlockTorch;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

// The screen is 640x360: rows of the left list at x 100, the right list at x 350, row n at y 120 + 28n.
class BlockTorchGUITest {
    private static final Path CONFIG = Path.of("config", "blocktorch.json");
    private final Minecraft minecraft = Minecraft.getInstance();
    private BlockTorch.PlayerSettings settings;

    @BeforeEach
    void newPlayer() throws Exception {
        minecraft.gui.setScreen(null);
        minecraft.player = new Player(UUID.randomUUID());
        settings = BlockTorch.getPlayerSettings(minecraft.player);
        Files.deleteIfExists(CONFIG);
    }

    private void open() {
        minecraft.gui.setScreen(new BlockTorchGUI());
    }

    private void click(int x, int y) {
        minecraft.gui.screen().mouseClicked(x, y);
    }

    private void clickRow(boolean left, int row) {
        click(left ? 100 : 350, 120 + 28 * row);
    }

    private void press(int key) {
        minecraft.gui.screen().keyPressed(new KeyEvent(key));
    }

    private JsonObject saved() throws Exception {
        return JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject().getAsJsonObject(minecraft.player.getUUID().toString());
    }

    @Test
    void keyBOpensTheScreenAndBInItClosesAndSaves() throws Exception {
        new BlockTorchClient().onInitializeClient();
        assertTrue(Arrays.asList(minecraft.options.keyMappings).contains(BlockTorchClient.OPEN_GUI));
        // With no screen open, the client hands keys to every mapping; the end-of-tick event that
        // follows is what opens the screen.
        for (KeyMapping mapping : minecraft.options.keyMappings) mapping.keyPressed(GLFW.GLFW_KEY_B);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(minecraft);
        assertInstanceOf(BlockTorchGUI.class, minecraft.gui.screen());
        press(GLFW.GLFW_KEY_B);
        assertNull(minecraft.gui.screen());
        assertTrue(saved().get("enabled").getAsBoolean());
    }

    @Test
    void searchNarrowsTheLeftListAndRowsMoveBetweenLists() {
        for (String search : new String[] {"cobble", "soul t", "minecraft:glass"}) {
            open();
            // Focuses the search box, since the screen passes typed characters only to the focused
            // widget.
            click(250, 50);
            for (char character : search.toCharArray()) {
                // The key press comes first (GLFW letter codes equal upper-case ASCII), then the
                // typed character; the b in "cobble" must not close the screen.
                press(Character.toUpperCase(character));
                minecraft.gui.screen().charTyped(character);
            }
            // Only one id is added per search, so row 1 is empty when clicked and row 0 takes the
            // single match.
            clickRow(true, 1);
            clickRow(true, 0);
        }
        assertEquals(Set.of("minecraft:torch", "minecraft:cobblestone", "minecraft:soul_torch", "minecraft:glass"), settings.blockedItems);
        clickRow(false, 0);
        assertEquals(Set.of("minecraft:torch", "minecraft:soul_torch", "minecraft:glass"), settings.blockedItems);
    }

    @Test
    void pageArrowsAndWheelStopAtTheEnds() {
        open();
        // Three forward page clicks reach a page whose row 0 is minecraft:stone; three wheel steps
        // up then bring back the first page, with minecraft:air at row 0.
        for (int i = 0; i < 3; i++) click(295, 86);
        clickRow(true, 0);
        assertTrue(settings.blockedItems.contains("minecraft:stone"));
        for (int i = 0; i < 3; i++) minecraft.gui.screen().mouseScrolled(100, 150, 0, 1);
        clickRow(true, 0);
        assertTrue(settings.blockedItems.contains("minecraft:air"));
    }

    @Test
    void aBlockedIdMissingFromTheRegistryIsDrawnAndCanBeUnblocked() {
        settings.blockedItems.add("oldmod:gone");
        open();
        // Only checks that drawing an id absent from the registry throws nothing; the image is not
        // inspected.
        minecraft.gui.screen().extractRenderState(new GuiGraphicsExtractor(new BufferedImage(640, 360, BufferedImage.TYPE_INT_ARGB)), 0, 0, 0);
        // Right row 1 is oldmod:gone, listed after minecraft:torch.
        clickRow(false, 1);
        assertEquals(Set.of("minecraft:torch"), settings.blockedItems);
    }

    @Test
    void cancelRestoresWhileDoneAndEscapeSave() throws Exception {
        open();
        clickRow(true, 0);
        // (320, 290) flips enabled, then (220, 290) cancels: both the flip and the added air are
        // undone, and no file is written.
        click(320, 290);
        click(220, 290);
        assertNull(minecraft.gui.screen());
        assertTrue(settings.enabled);
        assertEquals(Set.of("minecraft:torch"), settings.blockedItems);
        assertFalse(Files.exists(CONFIG));

        open();
        clickRow(true, 0);
        // (400, 290) is Done: it closes the screen and saves, air included.
        click(400, 290);
        assertNull(minecraft.gui.screen());
        assertTrue(saved().getAsJsonArray("blockedItems").toString().contains("minecraft:air"));

        open();
        click(320, 290);
        // Escape also saves, so the flipped enabled flag reaches the file as false.
        press(GLFW.GLFW_KEY_ESCAPE);
        assertNull(minecraft.gui.screen());
        assertFalse(saved().get("enabled").getAsBoolean());
    }
}
