// Stand-in for Forge: config is in <game.dir property, or .>/config.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    public Path get() {
        return Path.of(System.getProperty("game.dir", "."), "config");
    }
}
