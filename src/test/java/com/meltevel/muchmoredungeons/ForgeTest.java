/*
 * Runs every LoaderTest case with the mod started under Forge.
 */
package com.meltevel.muchmoredungeons;

import org.junit.jupiter.api.BeforeAll;

class ForgeTest extends LoaderTest {
    @BeforeAll
    static void start() {
        start("forge");
    }
}
