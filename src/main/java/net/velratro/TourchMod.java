/*
 * Registers a block-use listener at startup that refuses item use for non-creative players whose
 * per-player settings are enabled and whose held item the blocking check matches. The config is
 * loaded first so that the listener can read the settings.
 */
package net.velratro;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TourchMod implements ModInitializer {
    public static final String MODID = "blocktorch";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    @Override
    public void onInitialize() {
        BlockTorch.loadConfig();

        // FAIL stops the use outright, while PASS leaves it to other handlers and to normal
        // placement.
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (player.isCreative()) return InteractionResult.PASS;

            BlockTorch.PlayerSettings settings = BlockTorch.getPlayerSettings(player);
            if (!settings.enabled) return InteractionResult.PASS;

            ItemStack itemStack = player.getItemInHand(hand);
            if (itemStack.isEmpty()) return InteractionResult.PASS;

            if (BlockTorch.shouldBlock(itemStack, settings)) {
                return InteractionResult.FAIL;
            }

            return InteractionResult.PASS;
        });

        LOGGER.info("NoPlacingTorch initialized!");
    }
}
