// Stand-in for Minecraft.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final Map<BlockPos, Block> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public ServerLevel() {
        super(false);
    }

    public ServerLevel getLevel() {
        return this;
    }

    /**
     * Flags are ignored and true is always returned. Only a chest gets a block entity, whereas
     * Minecraft creates one for every block that has one and runs updates according to the flags.
     */
    public boolean setBlock(BlockPos pos, Block state, int flags) {
        blocks.put(pos, state);
        blockEntities.remove(pos);
        if (state == Blocks.CHEST) {
            blockEntities.put(pos, new RandomizableContainerBlockEntity());
        }
        return true;
    }

    /**
     * An unset position gives null rather than air, and the value is a Block, not a BlockState.
     */
    public Block getBlockState(BlockPos pos) {
        return blocks.get(pos);
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public Map<BlockPos, BlockEntity> getBlockEntities() {
        return blockEntities;
    }

    /**
     * Only the entity itself is appended, with no passengers and no load event; the host fires the
     * join hook itself.
     */
    public void addFreshEntityWithPassengers(Entity entity) {
        entities.add(entity);
    }

    /**
     * Returns the live list, whereas Minecraft returns an Iterable.
     */
    public List<Entity> getAllEntities() {
        return entities;
    }
}
