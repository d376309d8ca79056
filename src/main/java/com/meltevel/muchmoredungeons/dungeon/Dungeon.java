/*
 * Holds the fixed facts for each dungeon: its registry path, display title, tier, placement limits
 * and guardian. The path is the key the rest of the mod derives names from, such as the piece id
 * and the two chest loot-table paths, and byId maps a path back to its constant. Structure
 * placement reads the offset and slope limit, and guardian spawning reads the Guardian spec.
 */
package com.meltevel.muchmoredungeons.dungeon;

/** Every dungeon, and the per-dungeon facts keyed by registry path. */
public enum Dungeon {
    OUTDOOR_VILLA("outdoor_villa", "Smuggler's Villa", 1, -1, 7,
            new Guardian("minecraft:vindicator", "Smuggler Chief", 60, 6, 8,
                    "minecraft:iron_axe", "", "")),
    TOWER_DUNGEON("tower_dungeon", "Arcane Spire", 2, -1, 14,
            new Guardian("minecraft:illusioner", "Spire Illusionist", 70, 6, 6,
                    "minecraft:bow", "", "")),
    DUNGEON_T2("dungeon_t2", "Cursed Keep", 3, -1, 10,
            new Guardian("minecraft:zombie", "Keep Warlord", 100, 12, 9,
                    "minecraft:diamond_sword", "minecraft:iron_helmet", "minecraft:iron_chestplate")),
    SOULFIRE_CRYPT("soulfire_crypt", "Soulfire Crypt", 4, -1, 8,
            new Guardian("minecraft:wither_skeleton", "Cinder Warden", 140, 12, 11,
                    "minecraft:diamond_axe", "minecraft:netherite_helmet", "minecraft:chainmail_chestplate"));

    /**
     * Registry path that keys the dungeon's template, structure type and loot tables, e.g.
     * "dungeon_t2" gives piece id "dungeon_t2_piece".
     */
    private final String id;
    private final String title;
    private final int tier;
    /** Added to the ground height where the dungeon sits; sunk a block into the floor. */
    private final int yOffset;
    /** Largest allowed spread between the lowest and highest sampled ground heights. */
    private final int maxSlope;
    private final Guardian guardian;

    Dungeon(String id, String title, int tier, int yOffset, int maxSlope, Guardian guardian) {
        this.id = id;
        this.title = title;
        this.tier = tier;
        this.yOffset = yOffset;
        this.maxSlope = maxSlope;
        this.guardian = guardian;
    }

    public String id() {
        return id;
    }

    public String pieceId() {
        return id + "_piece";
    }

    public String title() {
        return title;
    }

    public int tier() {
        return tier;
    }

    public int yOffset() {
        return yOffset;
    }

    public int maxSlope() {
        return maxSlope;
    }

    public Guardian guardian() {
        return guardian;
    }

    /**
     * The path has no namespace, e.g. "chests/soulfire_crypt"; DungeonPiece resolves it under the
     * mod's namespace.
     */
    public String lootTable() {
        return "chests/" + id;
    }

    public String vaultLootTable() {
        return "chests/" + id + "_vault";
    }

    /**
     * Linear, case-sensitive scan over all constants; an unknown or null id returns null rather
     * than throwing, so callers must check the result.
     */
    public static Dungeon byId(String id) {
        for (Dungeon dungeon : values()) {
            if (dungeon.id.equals(id)) {
                return dungeon;
            }
        }
        return null;
    }
}
