// Stand-in for Minecraft.
package net.minecraft.world.level.block;

public class Block {
    public static final int UPDATE_CLIENTS = 2;
    /**
     * Returns the Block itself, not a BlockState.
     */
    public Block defaultBlockState() {
        return this;
    }
}
