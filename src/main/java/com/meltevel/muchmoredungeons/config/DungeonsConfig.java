/*
 * Keeps one loaded config in a static field. load either reads the JSON file with Gson or builds
 * default entries for every dungeon and writes them out, and get returns that instance, which is
 * null before any load. Readers call of for a dungeon's settings and guardians for the guardian
 * switch.
 */
package com.meltevel.muchmoredungeons.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meltevel.muchmoredungeons.dungeon.Dungeon;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

/** muchmoredungeons.json in the loader's config directory, written with the defaults when absent. */
public final class DungeonsConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Settings DEFAULTS = new Settings(true, 1.0);
    private static DungeonsConfig loaded;

    /**
     * Gson keeps these initial values for keys the file leaves out, so a file of {} gives
     * guardians true and an empty map, and every dungeon gets the defaults.
     */
    private boolean guardians = true;
    private Map<String, Settings> dungeons = new LinkedHashMap<>();

    public record Settings(boolean enabled, double chance) {
    }

    public static DungeonsConfig get() {
        return loaded;
    }

    public static void load(Path dir) {
        Path file = dir.resolve("muchmoredungeons.json");
        try {
            if (Files.exists(file)) {
                // An existing file is never rewritten, so entries it lacks are not added to it.
                loaded = GSON.fromJson(Files.readString(file), DungeonsConfig.class);
                return;
            }
            loaded = new DungeonsConfig();
            for (Dungeon dungeon : Dungeon.values()) {
                loaded.dungeons.put(dungeon.id(), DEFAULTS);
            }
            Files.createDirectories(dir);
            Files.writeString(file, GSON.toJson(loaded));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean guardians() {
        return guardians;
    }

    public Settings of(Dungeon dungeon) {
        // A dungeon whose id is not in the map, such as one under a misspelled key, gets enabled
        // with chance 1.0.
        return dungeons.getOrDefault(dungeon.id(), DEFAULTS);
    }
}
