// Stand-in for Minecraft.
package net.minecraft.world.level.chunk;

import java.util.function.IntBinaryOperator;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public record ChunkGenerator(int getSeaLevel, IntBinaryOperator ground) {
    /**
     * Ignores level and randomState, reading heights from ground.
     */
    public int getFirstOccupiedHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level,
                                      Object randomState) {
        int height = ground.applyAsInt(x, z);
        return type == Heightmap.Types.WORLD_SURFACE_WG ? Math.max(height, getSeaLevel) : height;
    }
}
