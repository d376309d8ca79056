/*
 * Runs the shared LoaderTest cases under Fabric and adds checks on the config, on siting and on
 * the data files. Before each test the config is reset to {} and reloaded, so every dungeon starts
 * enabled with chance 1.0 unless the test writes another file.
 */
package com.meltevel.muchmoredungeons;

import static org.junit.jupiter.api.Assertions.*;

import com.meltevel.muchmoredungeons.config.DungeonsConfig;
import com.meltevel.muchmoredungeons.dungeon.Dungeon;
import com.meltevel.muchmoredungeons.fabric.MuchMoreDungeonsFabric;
import example.ExampleServer;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FabricTest extends LoaderTest {
    @BeforeAll
    static void start() {
        start("fabric");
    }

    @BeforeEach
    void defaults() throws Exception {
        config("{}");
    }

    private static void config(String json) throws Exception {
        // The config directory already exists, because starting the mod wrote the default file
        // there.
        Files.writeString(gameDir.resolve("config/muchmoredungeons.json"), json);
        // The file is loaded at once, because run and the command read only the loaded instance.
        DungeonsConfig.load(gameDir.resolve("config"));
    }

    private static int noSites(int seaLevel, int slope) {
        // Ground rises by slope blocks for each block along x, starting from 70 at x 0. The
        // command input is empty, so only placement lines are printed.
        String out = ExampleServer.run(DISPATCHER, entityJoined, (x, z) -> 70 + slope * x, seaLevel, "");
        // Splitting on the phrase gives one more part than there are matches, so four matches give
        // five parts. Text always follows a match, so no trailing empty part is dropped.
        return out.split("no site").length - 1;
    }

    private static String text(String path) throws Exception {
        return new String(FabricTest.class.getResourceAsStream(path).readAllBytes());
    }

    @Test
    void editedConfigIsFollowedByPlacementAndTheCommand() throws Exception {
        // Soulfire Crypt is left out of the file, so it keeps the defaults.
        config("{\"guardians\": false, \"dungeons\": {\"outdoor_villa\": {\"enabled\": false, \"chance\": 1.0},"
                + "\"tower_dungeon\": {\"enabled\": true, \"chance\": 0.25}}}");
        String out = ExampleServer.run(DISPATCHER, entityJoined, (x, z) -> 70, 63, "dungeons");
        // The villa is disabled and comes first in order, so it finds no site.
        assertTrue(out.startsWith("outdoor_villa: no site"));
        // With guardians turned off, no dungeon prints a guardian.
        assertFalse(out.contains("guardian"));
        assertTrue(out.endsWith("Smuggler's Villa (tier 1): disabled\nArcane Spire (tier 2): enabled, chance 0.25\n"
                + "Cursed Keep (tier 3): enabled, chance 1.0\nSoulfire Crypt (tier 4): enabled, chance 1.0\n"), out);
    }

    @Test
    void groundUnderWaterTooSteepOrBelowTheSeaAndChanceZeroGiveNoSite() throws Exception {
        assertEquals(4, noSites(63, 3), "slope steeper than maxSlope");
        assertEquals(4, noSites(75, 0), "under water");
        // LoaderTest's bounding boxes start at y 69 on ground 70, which is below a sea level of
        // 70.
        assertEquals(4, noSites(70, 0), "base below sea level");
        config("{\"dungeons\": {\"soulfire_crypt\": {\"enabled\": true, \"chance\": 0.0}}}");
        // Only the crypt is named in the file, so the other three keep the defaults and still find
        // sites.
        assertEquals(1, noSites(63, 0), "chance 0");
    }

    @Test
    void dataFilesNameWhatTheCodeRegistersAndKeys() throws Exception {
        // Every run reads each worldgen structure through the type its "type" names.
        String set = text("/data/muchmoredungeons/worldgen/structure_set/dungeons.json");
        for (Dungeon dungeon : Dungeon.values()) {
            assertTrue(set.contains("\"" + MuchMoreDungeons.id(dungeon.id()) + "\""));
            for (String table : new String[] {dungeon.lootTable(), dungeon.vaultLootTable()}) {
                assertTrue(text("/data/muchmoredungeons/loot_table/" + table + ".json").contains("minecraft:chest"));
            }
        }
        assertTrue(text("/fabric.mod.json").contains("\"" + MuchMoreDungeonsFabric.class.getName() + "\""));
        assertTrue(text("/META-INF/mods.toml").contains("modId = \"muchmoredungeons\""));
        assertTrue(text("/META-INF/neoforge.mods.toml").contains("modId = \"muchmoredungeons\""));
    }
}
