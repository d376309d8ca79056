/*
 * Builds and restores one dungeon's template piece and turns the template's data markers into
 * content. A fresh piece is built from the dungeon id, a rotation and an origin supplied by
 * structure placement. A saved piece is rebuilt from its tag using the rotation written by
 * addAdditionalSaveData. During placement each marker becomes a looted chest, a vault chest, a
 * spawned guardian or plain air.
 */
package com.meltevel.muchmoredungeons.world;

import com.meltevel.muchmoredungeons.MuchMoreDungeons;
import com.meltevel.muchmoredungeons.config.DungeonsConfig;
import com.meltevel.muchmoredungeons.dungeon.Dungeon;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.TemplateStructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockIgnoreProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/**
 * One dungeon: a single template carrying its own chest loot tables and
 * guardian, with its own piece type per dungeon.
 */
public class DungeonPiece extends TemplateStructurePiece {
    /**
     * Chooses the loot tables and guardian for markers; the piece type is also looked up per
     * dungeon.
     */
    private final Dungeon dungeon;

    public DungeonPiece(Dungeon dungeon, StructureTemplateManager templates, BlockPos origin, Rotation rotation) {
        // The template id and the piece's template name are both the dungeon id under the mod's
        // namespace.
        super(Structures.piece(dungeon), 0, templates, MuchMoreDungeons.id(dungeon.id()),
                MuchMoreDungeons.id(dungeon.id()).toString(), settings(rotation), origin);
        this.dungeon = dungeon;
    }

    /** Restoring a piece restores the rotation it was placed with. */
    public DungeonPiece(Dungeon dungeon, StructurePieceSerializationContext context, CompoundTag tag) {
        // A missing "Rot" entry falls back to NONE; an unrecognised name makes Rotation.valueOf
        // throw.
        super(Structures.piece(dungeon), tag, context.structureTemplateManager(),
                id -> settings(Rotation.valueOf(tag.getString("Rot").orElse("NONE"))));
        this.dungeon = dungeon;
    }

    /** Structure blocks in the template are not placed. */
    private static StructurePlaceSettings settings(Rotation rotation) {
        return new StructurePlaceSettings()
                .setRotation(rotation)
                .setMirror(Mirror.NONE)
                .addProcessor(BlockIgnoreProcessor.STRUCTURE_BLOCK);
    }

    @Override
    protected void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag) {
        super.addAdditionalSaveData(context, tag);
        // Writes the rotation the load constructor reads back; without it a reloaded piece would
        // be placed unrotated.
        tag.putString("Rot", this.placeSettings.getRotation().name());
    }

    @Override
    protected void handleDataMarker(String marker, BlockPos pos, ServerLevelAccessor level, RandomSource random,
                                    BoundingBox box) {
        // Every marker is consumed: chest and vault markers become chests, guardian and unknown
        // markers become air.
        switch (marker) {
            case "chest" -> chest(level, pos, random, dungeon.lootTable());
            case "vault" -> chest(level, pos, random, dungeon.vaultLootTable());
            // The guardian marker becomes air and spawns the guardian when enabled.
            case "guardian" -> {
                // The marker spot is cleared even when guardians are disabled in config.
                level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
                if (DungeonsConfig.get().guardians()) {
                    Guardians.spawn(dungeon, level, pos, random);
                }
            }
            default -> level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
        }
    }

    private static void chest(ServerLevelAccessor level, BlockPos pos, RandomSource random, String table) {
        // The chest is placed first so its block entity exists; the loot table is stored with a
        // seed from the placement random, e.g. a vault marker in SOULFIRE_CRYPT gets
        // "chests/soulfire_crypt_vault".
        level.setBlock(pos, Blocks.CHEST.defaultBlockState(), Block.UPDATE_CLIENTS);
        if (level.getBlockEntity(pos) instanceof RandomizableContainerBlockEntity chest) {
            chest.setLootTable(ResourceKey.create(Registries.LOOT_TABLE, MuchMoreDungeons.id(table)), random.nextLong());
        }
    }
}
