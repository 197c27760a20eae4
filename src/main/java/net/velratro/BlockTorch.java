/*
 * Holds one settings object per player UUID in a static map and reads or writes that whole map as
 * pretty-printed JSON. getPlayerSettings creates the defaults on first lookup (enabled, with only
 * minecraft:torch blocked). loadConfig merges the file in with putAll, so objects handed out
 * earlier for the same UUIDs stop being the live entries.
 */
package net.velratro;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Each player's settings, kept by UUID and stored as JSON in config/blocktorch.json under the game
 * directory.
 */
public class BlockTorch {
    private static final Path CONFIG_FILE = Path.of("config", "blocktorch.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Map<UUID, PlayerSettings> PLAYER_SETTINGS = new HashMap<>();

    public static class PlayerSettings {
        public boolean enabled = true;
        public Set<String> blockedItems = new HashSet<>(Set.of("minecraft:torch"));
    }

    public static PlayerSettings getPlayerSettings(Player player) {
        return PLAYER_SETTINGS.computeIfAbsent(player.getUUID(), uuid -> new PlayerSettings());
    }

    public static boolean shouldBlock(ItemStack itemStack, PlayerSettings settings) {
        // Turns the stack's item into its registry id string, such as "minecraft:torch", and tests
        // membership in the blocked set; the enabled flag is not read here.
        return settings.blockedItems.contains(BuiltInRegistries.ITEM.getKey(itemStack.getItem()).toString());
    }

    public static void loadConfig() {
        if (!Files.exists(CONFIG_FILE)) return;
        try (Reader reader = Files.newBufferedReader(CONFIG_FILE)) {
            // Parsing finishes before putAll runs, so a truncated file, like the one in the tests,
            // throws here, is logged below and leaves the map untouched.
            Map<UUID, PlayerSettings> loaded = GSON.fromJson(reader, new TypeToken<Map<UUID, PlayerSettings>>() {}.getType());
            PLAYER_SETTINGS.putAll(loaded);
        } catch (Exception e) {
            TourchMod.LOGGER.error("Could not load " + CONFIG_FILE + ", keeping the defaults", e);
        }
    }

    public static void saveConfig() {
        try {
            // Creates config/ first so that a save in a fresh working directory does not fail.
            Files.createDirectories(CONFIG_FILE.getParent());
            Files.writeString(CONFIG_FILE, GSON.toJson(PLAYER_SETTINGS));
        } catch (Exception e) {
            TourchMod.LOGGER.error("Could not save " + CONFIG_FILE, e);
        }
    }
}
