package com.meltevel.muchmoredungeons.platform;

import java.nio.file.Path;

/** Per-platform services. One implementation per loader source set. */
public interface Platform {
    /**
     * Directory where this loader keeps config files.
     */
    Path configDir();
}
