// Stand-in for Minecraft.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class StructureTemplate {
    private BlockPos size = BlockPos.ZERO;
    private final Map<BlockPos, String> markers = new LinkedHashMap<>();

    public void fill(BlockPos size, Map<BlockPos, String> markers) {
        this.size = size;
        this.markers.putAll(markers);
    }

    public Map<BlockPos, String> markers() {
        return markers;
    }

    /**
     * Rotates about the origin and ignores mirror and pivot, unlike Minecraft.
     */
    public BoundingBox getBoundingBox(StructurePlaceSettings settings, BlockPos pos) {
        BlockPos far = size.offset(new BlockPos(-1, -1, -1)).rotate(settings.getRotation());
        return new BoundingBox(pos.getX() + Math.min(0, far.getX()), pos.getY(), pos.getZ() + Math.min(0, far.getZ()),
                pos.getX() + Math.max(0, far.getX()), pos.getY() + far.getY(), pos.getZ() + Math.max(0, far.getZ()));
    }
}
