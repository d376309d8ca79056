// Stand-in for Minecraft.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;

public class StructurePlaceSettings {
    private Rotation rotation = Rotation.NONE;

    public StructurePlaceSettings setRotation(Rotation rotation) {
        this.rotation = rotation;
        return this;
    }

    public Rotation getRotation() {
        return rotation;
    }

    /**
     * The mirror is ignored, unlike Minecraft.
     */
    public StructurePlaceSettings setMirror(Mirror mirror) {
        return this;
    }

    /**
     * The processor is dropped; Minecraft applies it.
     */
    public StructurePlaceSettings addProcessor(BlockIgnoreProcessor processor) {
        return this;
    }
}
