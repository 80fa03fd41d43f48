/*
 * Replaces the block positions a hammer tool mines with a rectangle whose radii and offset come
 * from the stack's HammerSettings. Its axes are turned to match the clicked face. The rectangle is
 * handed back through the mixin callback as a lazy iterator. Each candidate is checked against
 * world height and the vault chest rule, and for players it is passed through a Forge left-click
 * event as the caller pulls it.
 */
package dev.syrelin.dynamichammer.logic;

import com.google.common.collect.AbstractIterator;

import dev.syrelin.dynamichammer.HammerSettings;

import iskallia.vault.block.VaultChestBlock;

import java.util.Collections;
import java.util.Iterator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class HammerPositionLogic {
    private HammerPositionLogic() {
    }

    public static void apply(Level world, ItemStack stack, BlockPos origin, Direction face, Entity entity,
            CallbackInfoReturnable<Iterator<BlockPos>> cir) {
        // Returning without setting a value leaves the original method to compute the positions;
        // only a failed canUse replaces them, with an empty iterator.
        if (!HammerSettings.hasCustomSize(stack)) return;
        HammerSettings.Configuration configuration = HammerSettings.configuration(stack);
        if (!configuration.hammer()) return;
        if (!HammerSettings.canUse(configuration, entity)) {
            cir.setReturnValue(Collections.emptyIterator());
            return;
        }

        int widthRadius = configuration.widthRadius();
        int heightRadius = configuration.heightRadius();
        int offsetRight = configuration.offsetRight();
        int offsetUp = configuration.offsetUp();
        // Wall faces use a fixed vertical up axis. Floor and ceiling faces take both axes from the
        // entity's m_6350_ direction, so the rectangle turns with where the entity faces.
        Direction right = face == Direction.DOWN || face == Direction.UP
                ? entity.m_6350_().m_122427_() : face.m_122428_();
        Direction up = switch (face) {
            case DOWN -> entity.m_6350_().m_122424_();
            case UP -> entity.m_6350_();
            default -> Direction.UP;
        };
        BlockState originState = world.m_8055_(origin);

        // Columns are walked in the outer loop and rows in the inner one: with widthRadius 1 and
        // heightRadius 2, up to 15 positions are tried, starting at -1,-2.
        cir.setReturnValue(new AbstractIterator<>() {
            private int horizontal = -widthRadius;
            private int vertical = -heightRadius;

            @Override
            protected BlockPos computeNext() {
                while (this.horizontal <= widthRadius) {
                    int currentHorizontal = this.horizontal;
                    // The counters advance before any check, so a continue never retries the same
                    // position. Once the last row of the last column is taken, horizontal passes
                    // widthRadius and the loop ends.
                    int currentVertical = this.vertical++;
                    if (this.vertical > heightRadius) {
                        this.vertical = -heightRadius;
                        this.horizontal++;
                    }

                    // Offsets shift the whole rectangle: widthRadius 1 with offsetRight 1 covers
                    // steps 0 to 2 along right.
                    BlockPos pos = origin.m_5484_(right, currentHorizontal + offsetRight)
                            .m_5484_(up, currentVertical + offsetUp);
                    if (pos.m_123342_() < world.m_141937_() || pos.m_123342_() >= world.m_151558_()) continue;
                    BlockState state = world.m_8055_(pos);
                    // Vault chests are only included when the origin block is one as well.
                    if (!(originState.m_60734_() instanceof VaultChestBlock)
                            && state.m_60734_() instanceof VaultChestBlock) continue;
                    if (entity instanceof Player player) {
                        // Each position fires its own left-click event. Cancelled ones are
                        // skipped, as are ones with denied item use unless the player is in
                        // creative mode.
                        PlayerInteractEvent.LeftClickBlock event = ForgeHooks.onLeftClickBlock(player, pos, face);
                        if (event.isCanceled() || (!player.m_7500_()
                                && event.getUseItem() == Event.Result.DENY)) continue;
                    }
                    return pos;
                }
                return endOfData();
            }
        });
    }
}
