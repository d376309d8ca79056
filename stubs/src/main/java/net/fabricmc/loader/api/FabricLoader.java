// Stand-in for Fabric Loader: config is in <game.dir property, or .>/config.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public enum FabricLoader {
    INSTANCE;

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Path.of(System.getProperty("game.dir", "."), "config");
    }
}
