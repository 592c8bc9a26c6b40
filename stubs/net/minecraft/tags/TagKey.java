// Stand-in for Minecraft's TagKey: its members come from data/<ns>/tags/<registry>/<path>.json, read once per tag.
package net.minecraft.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    private static final Map<TagKey<?>, JsonArray> VALUES = new HashMap<>();

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    public boolean contains(ResourceLocation id) {
        // Only exact string entries match; Minecraft also resolves "#tag" references and {"id":
        // ...} entries.
        return VALUES.computeIfAbsent(this, tag -> location.readJson("data", "tags/" + registry.location().path())
                .getAsJsonArray("values")).contains(new JsonPrimitive(id.toString()));
    }
}
