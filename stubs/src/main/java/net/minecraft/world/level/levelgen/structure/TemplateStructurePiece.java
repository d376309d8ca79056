// Stand-in for Minecraft.
package net.minecraft.world.level.levelgen.structure;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public abstract class TemplateStructurePiece {
    private final StructurePieceType type;
    private final Identifier location;
    private final StructureTemplate template;
    protected final StructurePlaceSettings placeSettings;
    private final BlockPos templatePosition;

    public TemplateStructurePiece(StructurePieceType type, int genDepth, StructureTemplateManager templates,
                                  Identifier location, String templateName, StructurePlaceSettings placeSettings,
                                  BlockPos templatePosition) {
        this.type = type;
        this.location = location;
        this.template = templates.getOrCreate(location);
        this.placeSettings = placeSettings;
        this.templatePosition = templatePosition;
    }

    public TemplateStructurePiece(StructurePieceType type, CompoundTag tag, StructureTemplateManager templates,
                                  Function<Identifier, StructurePlaceSettings> placeSettings) {
        this(type, 0, templates, Identifier.parse(tag.getString("Template").orElseThrow()), null,
                placeSettings.apply(Identifier.parse(tag.getString("Template").orElseThrow())),
                new BlockPos(tag.getIntOr("TPX", 0), tag.getIntOr("TPY", 0), tag.getIntOr("TPZ", 0)));
    }

    public BoundingBox getBoundingBox() {
        return template.getBoundingBox(placeSettings, templatePosition);
    }

    /**
     * Writes only id plus subclass data; Minecraft's piece tag also holds the bounding box,
     * orientation and generation depth.
     */
    public final CompoundTag createTag(StructurePieceSerializationContext context) {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", BuiltInRegistries.STRUCTURE_PIECE.getKey(type).toString());
        addAdditionalSaveData(context, tag);
        return tag;
    }

    protected void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag) {
        tag.putString("Template", location.toString());
        tag.putInt("TPX", templatePosition.getX());
        tag.putInt("TPY", templatePosition.getY());
        tag.putInt("TPZ", templatePosition.getZ());
    }

    /**
     * Places no template blocks, unlike Minecraft; it only passes each marker, rotated about the
     * template origin, to handleDataMarker, and gives the piece's whole box where Minecraft gives
     * the chunk's box.
     */
    public void postProcess(ServerLevelAccessor level, RandomSource random) {
        template.markers().forEach((local, marker) -> handleDataMarker(marker,
                templatePosition.offset(local.rotate(placeSettings.getRotation())), level, random, getBoundingBox()));
    }

    protected abstract void handleDataMarker(String marker, BlockPos pos, ServerLevelAccessor level,
                                             RandomSource random, BoundingBox box);
}
