// Stand-in for Minecraft.
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.world.level.levelgen.structure.TemplateStructurePiece;

public interface StructurePiecesBuilder {
    /**
     * Only template pieces fit here; Minecraft's builder takes any structure piece.
     */
    void addPiece(TemplateStructurePiece piece);
}
