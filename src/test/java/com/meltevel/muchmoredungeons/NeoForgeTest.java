package com.meltevel.muchmoredungeons;

import org.junit.jupiter.api.BeforeAll;

/**
 * Runs every LoaderTest case with the mod started under NeoForge.
 */
class NeoForgeTest extends LoaderTest {
    @BeforeAll
    static void start() {
        start("neoforge");
    }
}
