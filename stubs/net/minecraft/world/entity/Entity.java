// Stand-in for Minecraft's Entity: the horizontal facing the mod reads.
package net.minecraft.world.entity;

import net.minecraft.core.Direction;

public class Entity {
    public Direction facing = Direction.NORTH;

    public Direction m_6350_() {
        return facing;
    }
}
