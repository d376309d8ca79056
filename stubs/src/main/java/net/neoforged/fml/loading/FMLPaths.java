// Stand-in for NeoForge: config is in <game.dir property, or .>/config.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    public Path get() {
        return Path.of(System.getProperty("game.dir", "."), "config");
    }
}
