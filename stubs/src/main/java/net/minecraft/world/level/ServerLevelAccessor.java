// Stand-in for Minecraft.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface ServerLevelAccessor {
    ServerLevel getLevel();

    /**
     * Takes a Block, not Minecraft's BlockState.
     */
    boolean setBlock(BlockPos pos, Block state, int flags);

    BlockEntity getBlockEntity(BlockPos pos);

    void addFreshEntityWithPassengers(Entity entity);
}
