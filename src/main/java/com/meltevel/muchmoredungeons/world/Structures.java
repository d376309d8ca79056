/*
 * Registers one structure type and one structure piece type per dungeon through the platform
 * Registrar and keeps the returned suppliers in two enum maps. type and piece look the suppliers
 * up later, so register must run before either is called.
 */
package com.meltevel.muchmoredungeons.world;

import com.mojang.serialization.MapCodec;
import com.meltevel.muchmoredungeons.dungeon.Dungeon;
import com.meltevel.muchmoredungeons.platform.Registrar;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

/** Per-dungeon structure type and piece type registrations. */
public final class Structures {
    /**
     * Filled only by register; before that, type returns nothing and throws a
     * NullPointerException.
     */
    private static final Map<Dungeon, Supplier<StructureType<DungeonStructure>>> TYPES =
            new EnumMap<>(Dungeon.class);
    private static final Map<Dungeon, Supplier<StructurePieceType>> PIECES =
            new EnumMap<>(Dungeon.class);

    private Structures() {
    }

    public static void register(Registrar registrar) {
        for (Dungeon dungeon : Dungeon.values()) {
            MapCodec<DungeonStructure> codec = DungeonStructure.codec(dungeon);
            // The type just hands out the dungeon's codec, so each dungeon decodes to a structure
            // bound to itself.
            StructureType<DungeonStructure> type = () -> codec;
            StructurePieceType piece = (context, tag) -> new DungeonPiece(dungeon, context, tag);
            // Types register under the dungeon id and pieces under its "_piece" id, keeping the
            // two names distinct within the mod namespace.
            TYPES.put(dungeon, registrar.register(Registries.STRUCTURE_TYPE, dungeon.id(), () -> type));
            PIECES.put(dungeon, registrar.register(Registries.STRUCTURE_PIECE, dungeon.pieceId(), () -> piece));
        }
    }

    public static StructureType<DungeonStructure> type(Dungeon dungeon) {
        // Resolves the loader's supplier at call time, after registration has run.
        return TYPES.get(dungeon).get();
    }

    public static StructurePieceType piece(Dungeon dungeon) {
        return PIECES.get(dungeon).get();
    }
}
