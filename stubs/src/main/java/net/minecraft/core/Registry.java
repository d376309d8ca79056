// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Unlike Minecraft's registries, this one is never frozen, so registering after start-up still
 * succeeds; only a repeated id throws.
 */
public class Registry<T> {
    private final Map<Identifier, T> values = new LinkedHashMap<>();

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        if (registry.values.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration " + id);
        }
        return value;
    }

    public T getValue(Identifier id) {
        return values.get(id);
    }

    public T getValue(ResourceKey<T> key) {
        return values.get(key.location());
    }

    public Identifier getKey(T value) {
        return values.keySet().stream().filter(id -> values.get(id) == value).findFirst().orElse(null);
    }
}
