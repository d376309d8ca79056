// Stand-in for Minecraft.
package net.minecraft.world.level.block.entity;

import net.minecraft.resources.ResourceKey;

public class RandomizableContainerBlockEntity extends BlockEntity {
    private ResourceKey<?> lootTable;

    /**
     * The seed is ignored here, unlike Minecraft.
     */
    public void setLootTable(ResourceKey<?> lootTable, long seed) {
        this.lootTable = lootTable;
    }

    public String toString() {
        return "chest " + lootTable.location();
    }
}
