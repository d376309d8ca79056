package com.meltevel.muchmoredungeons;

import com.meltevel.muchmoredungeons.config.DungeonsConfig;
import com.meltevel.muchmoredungeons.platform.Platform;
import com.meltevel.muchmoredungeons.platform.Registrar;
import com.meltevel.muchmoredungeons.world.Structures;

import net.minecraft.resources.Identifier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Shared start-up that every loader entry point calls first. */
public final class MuchMoreDungeons {
    public static final String MOD_ID = "muchmoredungeons";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_ID);

    private MuchMoreDungeons() {
    }

    public static Identifier id(String path) {
        return Identifier.parse(MOD_ID + ":" + path);
    }

    /** The config is loaded before registration, which worldgen and the command read. */
    public static void init(Platform platform, Registrar registrar) {
        DungeonsConfig.load(platform.configDir());
        Structures.register(registrar);
    }
}
