package com.meltevel.muchmoredungeons.platform;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

/** Deferred registration against the loader's registry machinery. */
public interface Registrar {
    <R, T extends R> Supplier<T> register(ResourceKey<? extends Registry<R>> registry, String path, Supplier<T> factory);
}
