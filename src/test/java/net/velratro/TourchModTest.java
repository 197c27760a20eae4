/*
 * Drives the mod through the use-block event and the BlockTorch store. One test checks which item,
 * game mode and enabled settings make using a block fail. The other saves settings, changes them
 * in memory, reloads, then loads a broken file. Both share the static settings map and
 * config/blocktorch.json in the working directory, and random UUIDs keep their players apart.
 */
package net.velratro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import org.junit.jupiter.api.Test;

class TourchModTest {
    private static InteractionResult use(Player player, String item) {
        // orElseThrow fails the test at once for an id that the item registry does not hold.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(BuiltInRegistries.ITEM.get(Identifier.tryParse(item)).orElseThrow()));
        return UseBlockCallback.EVENT.invoker().interact(player, new Level(), InteractionHand.MAIN_HAND, new BlockHitResult());
    }

    @Test
    void aListedItemFailsOnlyForAnEnabledSurvivalPlayer() {
        new TourchMod().onInitialize();
        Player player = new Player(UUID.randomUUID());
        BlockTorch.PlayerSettings settings = BlockTorch.getPlayerSettings(player);
        assertEquals(InteractionResult.FAIL, use(player, "minecraft:torch"));
        assertEquals(InteractionResult.PASS, use(player, "minecraft:soul_torch"));
        settings.blockedItems.add("minecraft:air");
        // Air stays PASS even when it is listed, so an empty hand is not refused.
        assertEquals(InteractionResult.PASS, use(player, "minecraft:air"));
        player.setCreative(true);
        assertEquals(InteractionResult.PASS, use(player, "minecraft:torch"));
        player.setCreative(false);
        settings.enabled = false;
        assertEquals(InteractionResult.PASS, use(player, "minecraft:torch"));
    }

    @Test
    void savedSettingsComeBackAfterARestartAndABadFileKeepsThem() throws Exception {
        Player player = new Player(UUID.randomUUID());
        BlockTorch.PlayerSettings settings = BlockTorch.getPlayerSettings(player);
        settings.enabled = false;
        settings.blockedItems = new HashSet<>(Set.of("minecraft:lantern", "minecraft:soul_torch"));
        BlockTorch.saveConfig();
        // These changes are only in memory; the reload below must bring back the saved false flag
        // and the two ids.
        settings.enabled = true;
        settings.blockedItems.clear();

        BlockTorch.loadConfig();
        BlockTorch.PlayerSettings loaded = BlockTorch.getPlayerSettings(player);
        assertFalse(loaded.enabled);
        assertEquals(Set.of("minecraft:lantern", "minecraft:soul_torch"), loaded.blockedItems);

        // Truncated JSON makes loading fail, and assertSame shows that the earlier object is still
        // the map's entry.
        Files.writeString(Path.of("config", "blocktorch.json"), "{\"" + player.getUUID() + "\": [");
        BlockTorch.loadConfig();
        assertSame(loaded, BlockTorch.getPlayerSettings(player));
    }
}
