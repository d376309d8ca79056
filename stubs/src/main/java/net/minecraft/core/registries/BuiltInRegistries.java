// Stand-in for Minecraft.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public final class BuiltInRegistries {
    public static final Registry<Registry<?>> REGISTRY = new Registry<>();
    public static final Registry<StructureType<?>> STRUCTURE_TYPE = add("worldgen/structure_type");
    public static final Registry<StructurePieceType> STRUCTURE_PIECE = add("worldgen/structure_piece");
    public static final Registry<EntityType<?>> ENTITY_TYPE = add("entity_type");
    public static final Registry<Item> ITEM = add("item");

    static {
        // Only these four entity ids exist and each creates a plain Mob, whereas Minecraft
        // registers every vanilla type with its own class, such as WitherSkeleton.
        for (String mob : new String[] {"vindicator", "illusioner", "zombie", "wither_skeleton"}) {
            Registry.register(ENTITY_TYPE, Identifier.parse(mob), new EntityType<>(Mob::new));
        }
        // Only these eight items exist. Minecraft's item registry holds every vanilla item and
        // answers an unknown id with air, whereas this one gives null.
        for (String item : new String[] {"iron_axe", "bow", "diamond_sword", "iron_helmet", "iron_chestplate",
                "diamond_axe", "netherite_helmet", "chainmail_chestplate"}) {
            Registry.register(ITEM, Identifier.parse(item), new Item());
        }
    }

    private static <T> Registry<T> add(String path) {
        return Registry.register(REGISTRY, Identifier.parse(path), new Registry<>());
    }
}
