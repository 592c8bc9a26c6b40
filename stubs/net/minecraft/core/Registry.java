// Stand-in for Minecraft's registries: the entries of one kind by id.
package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class Registry<T> {
    private static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = new HashMap<>();
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> of(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) REGISTRIES.computeIfAbsent(key, k -> new Registry<>());
    }

    /**
     * A second value under the same id replaces the first, where Minecraft's registries refuse a
     * duplicate key.
     */
    public <V extends T> V register(ResourceLocation id, V value) {
        byId.put(id, value);
        return value;
    }

    public T get(ResourceLocation id) {
        T value = byId.get(id);
        if (value == null) throw new IllegalArgumentException("Unknown id " + id);
        return value;
    }

    public ResourceLocation getKey(T value) {
        for (var entry : byId.entrySet()) if (entry.getValue() == value) return entry.getKey();
        return null;
    }
}
