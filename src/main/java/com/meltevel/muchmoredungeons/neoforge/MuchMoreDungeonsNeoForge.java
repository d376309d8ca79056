/*
 * Entry point on NeoForge that initialises the shared mod code and wires it to the loader. The
 * Registrar handed to init creates one DeferredRegister per registry key on first use and caches
 * it in the map. Only after init returns are all cached registers attached to the mod bus. Command
 * registration and the guardian weapon restore are then hooked onto the game event bus.
 */
package com.meltevel.muchmoredungeons.neoforge;

import com.meltevel.muchmoredungeons.MuchMoreDungeons;
import com.meltevel.muchmoredungeons.command.DungeonsCommand;
import com.meltevel.muchmoredungeons.platform.Registrar;
import com.meltevel.muchmoredungeons.world.Guardians;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(MuchMoreDungeons.MOD_ID)
public final class MuchMoreDungeonsNeoForge {
    /** DeferredRegister is typed, so one exists per registry. */
    private final Map<ResourceKey<?>, DeferredRegister<?>> registers = new HashMap<>();

    public MuchMoreDungeonsNeoForge(IEventBus modBus) {
        // Each register call made during init lands in the cached DeferredRegister for its
        // registry, which is created lazily by deferred.
        MuchMoreDungeons.init(FMLPaths.CONFIGDIR::get, new Registrar() {
            @Override
            public <R, T extends R> Supplier<T> register(ResourceKey<? extends Registry<R>> registry, String path,
                                                         Supplier<T> factory) {
                return deferred(registry).register(path, factory);
            }
        });
        // This must follow init, because registers only exist once init has asked for them; a
        // register created after this line would not be attached to the mod bus.
        registers.values().forEach(deferred -> deferred.register(modBus));

        NeoForge.EVENT_BUS.addListener((RegisterCommandsEvent event) ->
                DungeonsCommand.register(event.getDispatcher()));

        // Re-equip tag-recorded guardian weapons when mobs join a server level.
        NeoForge.EVENT_BUS.addListener((EntityJoinLevelEvent event) -> {
            // Only server-side joins are handled, so client copies of mobs are left alone.
            if (!event.getLevel().isClientSide()) {
                Guardians.restoreWeapon(event.getEntity());
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <R> DeferredRegister<R> deferred(ResourceKey<? extends Registry<R>> registry) {
        // The unchecked cast holds because each key is only ever mapped to a register created with
        // that same key.
        return (DeferredRegister<R>) registers.computeIfAbsent(registry,
                key -> DeferredRegister.create((ResourceKey<? extends Registry<R>>) key, MuchMoreDungeons.MOD_ID));
    }
}
