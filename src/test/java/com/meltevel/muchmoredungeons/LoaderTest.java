/*
 * Shared cases for one loader. A subclass's @BeforeAll starts the mod through ExampleServer and
 * keeps the dispatcher and the entity-join hook in static fields. The test then runs a full
 * placement followed by the dungeons command and an unknown command. It checks the printed sites,
 * chests, guardian and command lines, the cleared marker blocks, and that a weapon tag is applied
 * when the guardian joins.
 */
package com.meltevel.muchmoredungeons;

import static org.junit.jupiter.api.Assertions.*;

import com.meltevel.muchmoredungeons.dungeon.Dungeon;
import com.mojang.brigadier.CommandDispatcher;
import example.ExampleServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BiConsumer;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod as a loader starts it; each subclass gets a JVM of its own, as the game's registries are static. */
abstract class LoaderTest {
    static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();
    static String loader;
    static BiConsumer<Entity, Level> entityJoined;

    @TempDir
    static Path gameDir;

    static void start(String name) {
        // Set before the mod starts, because the Fabric loader's getConfigDir reads this property,
        // which puts the config under the temp dir.
        System.setProperty("game.dir", gameDir.toString());
        loader = name;
        entityJoined = ExampleServer.start(name, DISPATCHER);
    }

    @Test
    void startedModGeneratesPlacesListsAndRestoresWeapons() throws Exception {
        assertTrue(Files.exists(gameDir.resolve("config/muchmoredungeons.json")));
        // Each dungeon goes through its registered structure type and piece type.
        String out = ExampleServer.run(DISPATCHER, entityJoined, (x, z) -> 70, 63, "dungeons\nnope");
        for (String line : new String[] {
                "soulfire_crypt: rotation NONE, BoundingBox[minX=4, minY=69, minZ=5, maxX=12, maxY=73, maxZ=11]",
                "tower_dungeon: rotation CLOCKWISE_90, BoundingBox[minX=5, minY=69, minZ=4, maxX=11, maxY=73, maxZ=12]",
                "BlockPos[getX=6, getY=70, getZ=7] chest muchmoredungeons:chests/soulfire_crypt\n",
                "BlockPos[getX=10, getY=70, getZ=9] chest muchmoredungeons:chests/soulfire_crypt_vault",
                "guardian minecraft:wither_skeleton \"Cinder Warden\" [muchmoredungeons.guardian, "
                        + "muchmoredungeons.guardian.soulfire_crypt] persistent: health 140.0, max_health 140.0, "
                        + "armor 12.0, attack_damage 11.0, knockback_resistance 0.5, MAINHAND minecraft:diamond_axe "
                        + "drop 2.0, HEAD minecraft:netherite_helmet drop 0.0, CHEST minecraft:chainmail_chestplate "
                        + "drop 0.0",
                "Soulfire Crypt (tier 4): enabled, chance 1.0", "Unknown command: nope"}) {
            assertTrue(out.contains(line), line);
        }
        ServerLevel crypt = ExampleServer.LEVELS.get(Dungeon.SOULFIRE_CRYPT);
        Mob guardian = (Mob) crypt.getAllEntities().get(0);
        // The guardian and the unknown torch marker of the unrotated crypt at (4, 69, 5) become air.
        assertSame(Blocks.AIR, crypt.getBlockState(new BlockPos(8, 70, 8)));
        assertSame(Blocks.AIR, crypt.getBlockState(new BlockPos(5, 70, 10)));

        guardian.addTag("muchmoredungeons.mainhand=minecraft:bow");
        if (!loader.equals("fabric")) {
            // Given a Level built with true, the hook leaves the tag in place, so there are three
            // tags in all. The Fabric hook would fail its ServerLevel cast here.
            entityJoined.accept(guardian, new Level(true));
            assertEquals(3, guardian.entityTags().size());
        }
        entityJoined.accept(guardian, crypt);
        assertSame(BuiltInRegistries.ITEM.getValue(Identifier.parse("bow")),
                guardian.getItemBySlot(EquipmentSlot.MAINHAND).getItem());
        // In the crypt's level the bow is equipped and the override tag removed, which leaves the
        // two guardian tags.
        assertEquals(2, guardian.entityTags().size());
    }
}
