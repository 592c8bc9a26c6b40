/*
 * Checks the bottle conversion recipe read from the mod's shipped JSON: its category, which 3×3
 * grids it accepts, that crafting keeps the ingredient bottle's stored and total time, that its
 * JSON codec refuses broken input, and that its stream codec round-trips it. JUnit builds a new
 * instance for each test, so stacks changed in one test do not carry over into the next.
 */
package com.dalvanix.niab;

import static org.junit.jupiter.api.Assertions.*;

import com.dalvanix.niab.crafting.BottleConversionRecipe;
import com.dalvanix.niab.items.NatureInABottleItem;
import com.dalvanix.niab.registry.ModRecipes;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeManager;
import org.junit.jupiter.api.Test;
import org.mangorage.tiab.common.api.ICommonTimeInABottleAPI;

class BottleConversionRecipeTest {
    /**
     * Id used both to load the recipe and to read its raw JSON for the refusal test.
     */
    static final ResourceLocation ID = ResourceLocation.fromNamespaceAndPath("niab", "nature_in_a_bottle");
    /** Game.BOTTLE loads the mod first, so that its serializer is registered. */
    final ItemStack nature = new ItemStack(Game.BOTTLE);
    /**
     * Must stay below the nature field, because instance fields initialise in order: touching
     * Game.BOTTLE first gets the mod loaded before the recipe is read.
     */
    final BottleConversionRecipe recipe = (BottleConversionRecipe) RecipeManager.load(ID);
    final ItemStack tiab = new ItemStack(ICommonTimeInABottleAPI.TIME_IN_A_BOTTLE), boneMeal = new ItemStack(Items.BONE_MEAL);

    /**
     * Pads the given stacks to nine by inserting empties at the front, so they fill the last cells
     * in order: grid(tiab, EMPTY, EMPTY, boneMeal) puts tiab at index 5 and bone meal at 8, and
     * grid() gives nine empties.
     */
    static CraftingInput grid(ItemStack... stacks) {
        List<ItemStack> items = new ArrayList<>(List.of(stacks));
        while (items.size() < 9) items.add(0, ItemStack.EMPTY);
        return CraftingInput.of(3, 3, items);
    }

    /**
     * The level argument is null throughout, so the test expects matches and assemble not to need
     * a world.
     */
    @Test
    void shippedRecipeTurnsATiabBottleIntoANatureBottleKeepingItsTime() {
        assertEquals(CraftingBookCategory.MISC, recipe.category());
        // 600 stored of 2400 total, unequal so that a swap of stored and total in the crafted copy
        // would show.
        NatureInABottleItem.setStoredTime(tiab, 600, 2400);
        CraftingInput input = grid(tiab, ItemStack.EMPTY, ItemStack.EMPTY, boneMeal);
        assertTrue(recipe.matches(input, null));
        var result = recipe.assemble(input, null);
        assertSame(nature.getItem(), result.getItem());
        assertEquals(NatureInABottleItem.storedTime(tiab), NatureInABottleItem.storedTime(result));
        // The preview result must carry a fresh bottle's time (0/0, as NatureInABottleTest
        // checks), so only assemble copies the ingredient's time.
        assertEquals(NatureInABottleItem.storedTime(nature), NatureInABottleItem.storedTime(recipe.getResultItem(null)));
    }

    @Test
    void gridsThatDoNotMatch() {
        // An unrelated wheat stack beside the right ingredients spoils the match.
        assertFalse(recipe.matches(grid(tiab, boneMeal, new ItemStack(Items.WHEAT)), null));
        // Two bottles and no bone meal.
        assertFalse(recipe.matches(grid(tiab, tiab.copy()), null));
        // A lone bottle with the material missing.
        assertFalse(recipe.matches(grid(tiab), null));
    }

    @Test
    void jsonWithAnEmptyIngredientOrNoMaterialIsRefused() {
        // Two separate parses of the same JSON, so each can be broken one way without affecting
        // the other.
        JsonObject emptyBottle = ID.readJson("data", "recipe"), noMaterial = ID.readJson("data", "recipe");
        emptyBottle.add("bottle", new JsonArray());
        noMaterial.remove("material");
        // Refusal shows as a thrown JsonParseException rather than as an error result.
        var codec = recipe.getSerializer().codec();
        assertThrows(JsonParseException.class, () -> codec.decode(emptyBottle));
        assertThrows(JsonParseException.class, () -> codec.decode(noMaterial));
    }

    @Test
    void streamCodecWritesAndReadsTheSameRecipe() {
        // Taken from the registry holder rather than from the recipe, so the registered serializer
        // is the one exercised.
        var codec = ModRecipes.BOTTLE_CONVERSION.get().streamCodec();
        var buffer = new RegistryFriendlyByteBuf();
        codec.encode(buffer, recipe);
        var read = codec.decode(buffer);
        // The result stack is compared by its printed count and item, since ItemStack has no value
        // equality.
        assertEquals(List.of(recipe.category(), recipe.bottle(), recipe.material(), recipe.result().toString()),
                List.of(read.category(), read.bottle(), read.material(), read.result().toString()));
    }
}
