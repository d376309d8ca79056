// Stand-in for Minecraft.
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.levelgen.structure.TemplateStructurePiece;

public interface StructurePieceType {
    /**
     * load returns a TemplateStructurePiece, not StructurePiece.
     */
    TemplateStructurePiece load(StructurePieceSerializationContext context, CompoundTag tag);
}
