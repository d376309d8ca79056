// Stand-in for Minecraft.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public final class BlockIgnoreProcessor {
    /**
     * Ignores nothing, unlike Minecraft's, which drops structure blocks.
     */
    public static final BlockIgnoreProcessor STRUCTURE_BLOCK = new BlockIgnoreProcessor();
}
