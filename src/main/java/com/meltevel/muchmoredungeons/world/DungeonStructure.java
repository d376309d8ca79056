/*
 * Decides whether and where a dungeon generates in a chunk. After the config toggle and chance
 * roll, it picks a random rotation, centres the rotated template footprint on the chunk's middle
 * block, and samples a 4×4 grid of surface and ground heights across that footprint.
 * Placement.baseY turns the samples into a base height or rejects the site. On success it returns
 * a stub at the chunk centre whose single piece is a DungeonPiece at the computed corner origin.
 */
package com.meltevel.muchmoredungeons.world;

import com.mojang.serialization.MapCodec;
import com.meltevel.muchmoredungeons.MuchMoreDungeons;
import com.meltevel.muchmoredungeons.config.DungeonsConfig;
import com.meltevel.muchmoredungeons.dungeon.Dungeon;
import com.meltevel.muchmoredungeons.dungeon.Placement;

import java.util.Optional;
import java.util.OptionalInt;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

/**
 * A dungeon's entry in worldgen: centred on the chunk when enabled in config,
 * the chance roll passes and the ground suits it.
 */
public class DungeonStructure extends Structure {
    /**
     * Samples per axis, giving 16 columns that include the footprint's four corners.
     */
    private static final int SAMPLES = 4;

    private final Dungeon dungeon;

    public DungeonStructure(StructureSettings settings, Dungeon dungeon) {
        super(settings);
        this.dungeon = dungeon;
    }

    public static MapCodec<DungeonStructure> codec(Dungeon dungeon) {
        return simpleCodec(settings -> new DungeonStructure(settings, dungeon));
    }

    @Override
    public Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        DungeonsConfig.Settings config = DungeonsConfig.get().of(dungeon);
        // Short-circuit means the chance roll is only drawn when the dungeon is enabled.
        if (!config.enabled() || !Placement.passes(context.random().nextDouble(), config.chance())) {
            return Optional.empty();
        }
        // Rotation is chosen before measuring, since the footprint's extent depends on it.
        Rotation rotation = Rotation.getRandom(context.random());
        StructureTemplate template = context.structureTemplateManager().getOrCreate(MuchMoreDungeons.id(dungeon.id()));
        BoundingBox local = template.getBoundingBox(new StructurePlaceSettings().setRotation(rotation), BlockPos.ZERO);

        ChunkPos chunk = context.chunkPos();
        // Shifts the footprint so its midpoint sits on the chunk's middle block, e.g. local X
        // 0..14 in chunk X 2 (middle 40) gives originX 33 and footprint 33..47.
        int originX = chunk.getMiddleBlockX() - (local.minX() + local.maxX()) / 2;
        int originZ = chunk.getMiddleBlockZ() - (local.minZ() + local.maxZ()) / 2;
        int x1 = originX + local.minX();
        int x2 = originX + local.maxX();
        int z1 = originZ + local.minZ();
        int z2 = originZ + local.maxZ();
        int[] surface = new int[SAMPLES * SAMPLES];
        int[] ground = new int[SAMPLES * SAMPLES];
        for (int i = 0; i < SAMPLES; i++) {
            for (int j = 0; j < SAMPLES; j++) {
                // Spaces samples evenly from edge to edge with integer division, e.g. x1 33 and x2
                // 47 give columns 33, 37, 42 and 47.
                int[] column = {x1 + (x2 - x1) * i / (SAMPLES - 1), z1 + (z2 - z1) * j / (SAMPLES - 1)};
                // Surface counts water while the ocean-floor map does not, so their difference is
                // the water depth baseY checks.
                surface[i * SAMPLES + j] = height(context, column, Heightmap.Types.WORLD_SURFACE_WG);
                ground[i * SAMPLES + j] = height(context, column, Heightmap.Types.OCEAN_FLOOR_WG);
            }
        }

        // The base must be at least sea level and at least 8 above the world's bottom, whichever
        // is higher.
        int minY = Math.max(context.chunkGenerator().getSeaLevel(), context.heightAccessor().getMinY() + 8);
        OptionalInt y = Placement.baseY(surface, ground, dungeon.maxSlope(), dungeon.yOffset(), minY);
        if (y.isEmpty()) {
            return Optional.empty();
        }
        // The piece is placed from its corner origin, while the stub reports the chunk centre at
        // the same height.
        BlockPos origin = new BlockPos(originX, y.getAsInt(), originZ);
        BlockPos centre = new BlockPos(chunk.getMiddleBlockX(), y.getAsInt(), chunk.getMiddleBlockZ());
        return Optional.of(new GenerationStub(centre,
                pieces -> pieces.addPiece(new DungeonPiece(dungeon, context.structureTemplateManager(), origin, rotation))));
    }

    private static int height(GenerationContext context, int[] column, Heightmap.Types heightmap) {
        return context.chunkGenerator().getFirstOccupiedHeight(column[0], column[1], heightmap,
                context.heightAccessor(), context.randomState());
    }

    @Override
    public StructureType<?> type() {
        // Each dungeon has its own registered type, matching the per-dungeon codec.
        return Structures.type(dungeon);
    }
}
