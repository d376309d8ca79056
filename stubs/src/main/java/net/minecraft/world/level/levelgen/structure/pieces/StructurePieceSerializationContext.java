// Stand-in for Minecraft.
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/**
 * Holds only the template manager.
 */
public record StructurePieceSerializationContext(StructureTemplateManager structureTemplateManager) {
}
