// Stand-in for Minecraft's recipe loading: data/<ns>/recipe/<path>.json, decoded by the registered serializer its "type" names.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

public final class RecipeManager {
    public static CraftingRecipe load(ResourceLocation id) {
        JsonObject json = id.readJson("data", "recipe");
        return Registry.of(Registries.RECIPE_SERIALIZER).get(ResourceLocation.parse(json.get("type").getAsString())).codec().decode(json);
    }
}
