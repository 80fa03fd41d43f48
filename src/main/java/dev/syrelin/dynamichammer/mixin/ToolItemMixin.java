/*
 * Hooks the five-argument ToolItem.getHammerPositions at its head so HammerPositionLogic can
 * substitute the positions a hammer mines.
 */
package dev.syrelin.dynamichammer.mixin;

import dev.syrelin.dynamichammer.logic.HammerPositionLogic;

import iskallia.vault.item.tool.ToolItem;

import java.util.Iterator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * With remap = false the descriptor below is matched exactly as written.
 */
@Mixin(value = ToolItem.class, remap = false)
public abstract class ToolItemMixin {
    @Inject(method = "getHammerPositions(Lnet/minecraft/world/level/Level;"
            + "Lnet/minecraft/world/item/ItemStack;"
            + "Lnet/minecraft/core/BlockPos;"
            + "Lnet/minecraft/core/Direction;"
            + "Lnet/minecraft/world/entity/Entity;)"
            + "Ljava/util/Iterator;",
            at = @At("HEAD"), cancellable = true)
    private static void dynamicHammer$getHammerPositions(Level world, ItemStack stack, BlockPos origin,
            Direction face, Entity entity, CallbackInfoReturnable<Iterator<BlockPos>> cir) {
        // Setting a return value on the cancellable callback skips the original method; if apply
        // returns early without one, the original positions are used.
        HammerPositionLogic.apply(world, stack, origin, face, entity, cir);
    }
}
