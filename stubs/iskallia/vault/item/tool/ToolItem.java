// Stand-in for the vault mod's tool item: its hammer positions are the origin alone, after the mixins' head injections.
package iskallia.vault.item.tool;

import java.util.Iterator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.MixinStandIn;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class ToolItem extends Item {
    public static Iterator<BlockPos> getHammerPositions(Level world, ItemStack stack, BlockPos origin, Direction face,
            Entity entity) {
        CallbackInfoReturnable<Iterator<BlockPos>> cancelled = MixinStandIn.head(
                new Object() { }.getClass().getEnclosingMethod(), world, stack, origin, face, entity);
        return cancelled != null ? cancelled.getReturnValue() : List.of(origin).iterator();
    }

    public static Iterator<BlockPos> getHammerPositions(Level world, ItemStack stack, BlockPos origin, Direction face,
            Entity entity, ToolContext context) {
        CallbackInfoReturnable<Iterator<BlockPos>> cancelled = MixinStandIn.head(
                new Object() { }.getClass().getEnclosingMethod(), world, stack, origin, face, entity, context);
        return cancelled != null ? cancelled.getReturnValue() : List.of(origin).iterator();
    }

    public static class ToolContext {
    }
}
