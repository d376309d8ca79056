/*
 * Fabric entry point that starts the shared mod code with Fabric-specific adapters, then hooks
 * command registration and entity loading into Fabric events. The registrar adapter writes entries
 * straight into the game's built-in registries and hands back suppliers of already-created values.
 */
package com.meltevel.muchmoredungeons.fabric;

import com.meltevel.muchmoredungeons.MuchMoreDungeons;
import com.meltevel.muchmoredungeons.command.DungeonsCommand;
import com.meltevel.muchmoredungeons.platform.Platform;
import com.meltevel.muchmoredungeons.platform.Registrar;
import com.meltevel.muchmoredungeons.world.Guardians;

import java.nio.file.Path;
import java.util.function.Supplier;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public final class MuchMoreDungeonsFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        // Shared initialization gets the adapters first, so any registrations it makes go directly
        // into the registries.
        MuchMoreDungeons.init(new FabricPlatform(), new FabricRegistrar());

        CommandRegistrationCallback.EVENT.register(
                (dispatcher, registryAccess, environment) -> DungeonsCommand.register(dispatcher));

        // Give guardians back their weapon whenever an entity is loaded.
        ServerEntityEvents.ENTITY_LOAD.register((entity, serverLevel) -> Guardians.restoreWeapon(entity));
    }

    private static final class FabricRegistrar implements Registrar {
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <R, T extends R> Supplier<T> register(ResourceKey<? extends Registry<R>> registry, String path,
                                                    Supplier<T> factory) {
            // The target registry is found by looking its key up in the root registry of
            // registries; the raw cast bridges the wildcard key type.
            Registry<R> target = (Registry<R>) BuiltInRegistries.REGISTRY.getValue((ResourceKey) registry);
            // The factory runs once, here, and the value is stored under the id built from path.
            T value = Registry.register(target, MuchMoreDungeons.id(path), factory.get());
            // The returned supplier always yields that same instance.
            return () -> value;
        }
    }

    private static final class FabricPlatform implements Platform {
        @Override
        public Path configDir() {
            return FabricLoader.getInstance().getConfigDir();
        }
    }
}
