// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public BlockPos m_5484_(Direction direction, int steps) {
        return new BlockPos(x + direction.x * steps, y + direction.y * steps, z + direction.z * steps);
    }

    public int m_123342_() {
        return y;
    }
}
