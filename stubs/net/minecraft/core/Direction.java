// Stand-in for Minecraft's Direction: the six faces with their unit steps.
package net.minecraft.core;

import java.util.List;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    // Clockwise as seen from above.
    private static final List<Direction> HORIZONTAL = List.of(NORTH, EAST, SOUTH, WEST);
    final int x;
    final int y;
    final int z;

    Direction(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Direction m_122427_() {
        return HORIZONTAL.get((HORIZONTAL.indexOf(this) + 1) % 4);
    }

    public Direction m_122428_() {
        return HORIZONTAL.get((HORIZONTAL.indexOf(this) + 3) % 4);
    }

    // Opposites sit side by side in the declaration order.
    public Direction m_122424_() {
        return values()[ordinal() ^ 1];
    }
}
