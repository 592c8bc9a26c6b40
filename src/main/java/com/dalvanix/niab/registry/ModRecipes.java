/*
 * Registers the serializer for BottleConversionRecipe in the niab namespace under the name
 * bottle_conversion. BOTTLE_CONVERSION can only be read after RECIPE_SERIALIZERS has been
 * registered on the mod event bus.
 */
package com.dalvanix.niab.registry;

import com.dalvanix.niab.crafting.BottleConversionRecipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModRecipes {
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "niab");

    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<BottleConversionRecipe>> BOTTLE_CONVERSION =
            RECIPE_SERIALIZERS.register("bottle_conversion", BottleConversionRecipe.Serializer::new);

    private ModRecipes() {}
}
