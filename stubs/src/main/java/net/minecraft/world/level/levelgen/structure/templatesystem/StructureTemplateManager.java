// Stand-in for Minecraft.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class StructureTemplateManager {
    private final Map<Identifier, StructureTemplate> templates = new HashMap<>();

    /**
     * Loads nothing: new ids get an empty template.
     */
    public StructureTemplate getOrCreate(Identifier id) {
        return templates.computeIfAbsent(id, key -> new StructureTemplate());
    }
}
