/*
 * Connects the shared mod code to Forge. Each registration requested during common init goes into
 * one DeferredRegister per registry key, and those registers are then attached to the mod event
 * bus. The constructor also hooks command registration and, on the server side only, runs weapon
 * restoration for each entity that joins a level.
 */
package com.meltevel.muchmoredungeons.forge;

import com.meltevel.muchmoredungeons.MuchMoreDungeons;
import com.meltevel.muchmoredungeons.command.DungeonsCommand;
import com.meltevel.muchmoredungeons.platform.Registrar;
import com.meltevel.muchmoredungeons.world.Guardians;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.DeferredRegister;

/** Forge entry point: wires DeferredRegister instances to the common Registrar interface. */
@Mod(MuchMoreDungeons.MOD_ID)
public final class MuchMoreDungeonsForge {
    /**
     * Filled lazily by deferred() while init runs.
     */
    private final Map<ResourceKey<?>, DeferredRegister<?>> registers = new HashMap<>();

    public MuchMoreDungeonsForge() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        MuchMoreDungeons.init(FMLPaths.CONFIGDIR::get, new Registrar() {
            @Override
            public <R, T extends R> Supplier<T> register(
                    ResourceKey<? extends Registry<R>> registry, String path, Supplier<T> factory) {
                return deferred(registry).register(path, factory);
            }
        });
        // This loop must come after init, because only registers created by then exist to be
        // attached; any created later are not attached here.
        registers.values().forEach(deferred -> deferred.register(modBus));

        MinecraftForge.EVENT_BUS.addListener(
                (RegisterCommandsEvent event) -> DungeonsCommand.register(event.getDispatcher()));
        MinecraftForge.EVENT_BUS.addListener((EntityJoinLevelEvent event) -> {
            // Client-side joins are skipped.
            if (!event.getLevel().isClientSide()) {
                Guardians.restoreWeapon(event.getEntity());
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <R> DeferredRegister<R> deferred(ResourceKey<? extends Registry<R>> registry) {
        // The unchecked cast holds because each register is created with its own key, and repeated
        // calls for one registry reuse the same register.
        return (DeferredRegister<R>) registers.computeIfAbsent(registry,
                key -> DeferredRegister.create((ResourceKey<? extends Registry<R>>) key, MuchMoreDungeons.MOD_ID));
    }
}
