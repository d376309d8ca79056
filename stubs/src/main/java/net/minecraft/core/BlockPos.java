// Stand-in for Minecraft.
package net.minecraft.core;

import net.minecraft.world.level.block.Rotation;

/**
 * As a record this prints as BlockPos[getX=6, getY=70, getZ=7], the form the tests match, whereas
 * Minecraft prints BlockPos{x=6, y=70, z=7}.
 */
public record BlockPos(int getX, int getY, int getZ) {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);

    public BlockPos offset(BlockPos other) {
        return new BlockPos(getX + other.getX, getY + other.getY, getZ + other.getZ);
    }

    public BlockPos rotate(Rotation rotation) {
        return switch (rotation) {
            case NONE -> this;
            case CLOCKWISE_90 -> new BlockPos(-getZ, getY, getX);
            case CLOCKWISE_180 -> new BlockPos(-getX, getY, -getZ);
            case COUNTERCLOCKWISE_90 -> new BlockPos(getZ, getY, -getX);
        };
    }
}
