/*
 * Defines a two-item shapeless crafting recipe that turns a bottle plus a material into a result
 * item carrying over the bottle's stored and total time. Recipes load from JSON through CODEC and
 * sync to clients through STREAM_CODEC, both exposed by the nested Serializer. matches decides
 * whether the grid fits, then assemble copies the result and writes the first matching bottle's
 * time onto it.
 */
package com.dalvanix.niab.crafting;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.dalvanix.niab.items.NatureInABottleItem;
import com.dalvanix.niab.registry.ModRecipes;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

import org.mangorage.tiab.common.api.impl.IStoredTimeComponent;

/**
 * A shapeless recipe of one bottle and one material. The result takes over the
 * stored time of the bottle used.
 */
public class BottleConversionRecipe implements CraftingRecipe {

    /**
     * In JSON, category is optional and defaults to MISC, bottle and material must be non-empty
     * ingredients, and result is a full item stack.
     */
    public static final MapCodec<BottleConversionRecipe> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
            CraftingBookCategory.CODEC.optionalFieldOf("category", CraftingBookCategory.MISC).forGetter(BottleConversionRecipe::category),
            Ingredient.CODEC_NONEMPTY.fieldOf("bottle").forGetter(BottleConversionRecipe::bottle),
            Ingredient.CODEC_NONEMPTY.fieldOf("material").forGetter(BottleConversionRecipe::material),
            ItemStack.STRICT_CODEC.fieldOf("result").forGetter(BottleConversionRecipe::result)
    ).apply(inst, BottleConversionRecipe::new));

    /**
     * Writes category, bottle, material and result in that order and reads them back in the same
     * order, so changing one side without the other corrupts network sync.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, BottleConversionRecipe> STREAM_CODEC = StreamCodec.of(
            (buffer, recipe) -> {
                buffer.writeEnum(recipe.category);
                Ingredient.CONTENTS_STREAM_CODEC.encode(buffer, recipe.bottle);
                Ingredient.CONTENTS_STREAM_CODEC.encode(buffer, recipe.material);
                ItemStack.STREAM_CODEC.encode(buffer, recipe.result);
            },
            buffer -> new BottleConversionRecipe(
                    buffer.readEnum(CraftingBookCategory.class),
                    Ingredient.CONTENTS_STREAM_CODEC.decode(buffer),
                    Ingredient.CONTENTS_STREAM_CODEC.decode(buffer),
                    ItemStack.STREAM_CODEC.decode(buffer)
            )
    );

    private final CraftingBookCategory category;
    private final Ingredient bottle;
    private final Ingredient material;
    private final ItemStack result;

    public BottleConversionRecipe(CraftingBookCategory category, Ingredient bottle, Ingredient material, ItemStack result) {
        this.category = category;
        this.bottle = bottle;
        this.material = material;
        this.result = result;
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        // ingredientCount counts the non-empty slots, so the grid must hold exactly two items,
        // placed anywhere.
        if (input.ingredientCount() != 2) return false;

        boolean foundBottle = false;
        boolean foundMaterial = false;

        for (ItemStack stack : input.items()) {
            if (stack.isEmpty()) continue;

            // Each item claims the bottle role first if it fits and no bottle has been found yet,
            // otherwise the material role. An item that fits neither role, or a second item for a
            // role already filled, fails the match. For example, if both stacks are accepted by
            // both bottle and material, the first becomes the bottle and the second the material.
            if (!foundBottle && bottle.test(stack)) {
                foundBottle = true;
            } else if (!foundMaterial && material.test(stack)) {
                foundMaterial = true;
            } else {
                return false;
            }
        }

        return foundBottle && foundMaterial;
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        // Copy the template so that crafting never changes the stored result stack.
        ItemStack output = result.copy();

        for (ItemStack stack : input.items()) {
            // Only the first stack matching the bottle ingredient supplies the time. If none
            // matches, the output keeps whatever time the result template carries.
            if (bottle.test(stack)) {
                IStoredTimeComponent stored = NatureInABottleItem.storedTime(stack);
                NatureInABottleItem.setStoredTime(output, stored.stored(), stored.total());
                break;
            }
        }

        return output;
    }

    @Override
    public NonNullList<Ingredient> getIngredients() {
        // Returns a two-entry list, bottle then material, for recipe book display.
        return NonNullList.of(Ingredient.EMPTY, bottle, material);
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return result;
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // Any grid with at least two slots fits, including 1x2 and 2x1.
        return width * height >= 2;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRecipes.BOTTLE_CONVERSION.get();
    }

    public CraftingBookCategory category() {
        return category;
    }

    public Ingredient bottle() {
        return bottle;
    }

    public Ingredient material() {
        return material;
    }

    public ItemStack result() {
        return result;
    }

    public static class Serializer implements RecipeSerializer<BottleConversionRecipe> {

        @Override
        public MapCodec<BottleConversionRecipe> codec() {
            return CODEC;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, BottleConversionRecipe> streamCodec() {
            return STREAM_CODEC;
        }
    }
}
