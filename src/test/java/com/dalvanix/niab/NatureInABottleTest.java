/*
 * Checks what loading the mod sets up and what a player sees. That covers the bottle item under
 * niab:nature_in_a_bottle, which stacks to one and starts at 0/0 time, the bottle_conversion
 * recipe serializer, and the single common config. It also covers the bottle's entry in the tiab
 * creative tab alone, and the gray tooltip hint whose key, like the item name, has English text in
 * the shipped language file.
 */
package com.dalvanix.niab;

import static org.junit.jupiter.api.Assertions.*;

import com.dalvanix.niab.config.ModSettings;
import com.dalvanix.niab.items.NatureInABottleItem;
import com.dalvanix.niab.registry.ModRecipes;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import org.junit.jupiter.api.Test;

class NatureInABottleTest {
    @Test
    void startRegistersItemSerializerAndConfig() {
        // Looked up by id, so the test checks the registry entry rather than only the holder.
        var stack = new ItemStack(Item.byId("niab:nature_in_a_bottle"));
        assertSame(Game.BOTTLE, stack.getItem());
        assertEquals(1, stack.getMaxStackSize());
        assertEquals("StoredTime[stored=0, total=0]", NatureInABottleItem.storedTime(stack).toString());
        assertSame(ModRecipes.BOTTLE_CONVERSION.get(), Registry.of(Registries.RECIPE_SERIALIZER).get(ResourceLocation.parse("niab:bottle_conversion")));
        // Exactly one config, of type COMMON, is expected.
        assertEquals(Map.of(ModConfig.Type.COMMON, ModSettings.SPEC), Game.CONTAINER.configs);
    }

    @Test
    void onlyTheTiabTabGetsTheBottle() {
        // Posting on the mod bus returns the event, whose entries hold what the mod's listeners
        // added.
        var tiab = Game.MOD_BUS.post(new BuildCreativeModeTabContentsEvent(NatureInABottle.TIAB_TAB));
        // One bottle, shown in both the parent tab and the search tab.
        assertEquals("{1 niab:nature_in_a_bottle=PARENT_AND_SEARCH_TABS}", tiab.entries.toString());
        var other = ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.parse("minecraft:food_and_drinks"));
        // Any other tab gets nothing.
        assertTrue(Game.MOD_BUS.post(new BuildCreativeModeTabContentsEvent(other)).entries.isEmpty());
    }

    @Test
    void tooltipIsOneGrayHintWithEnglishText() {
        List<Component> lines = new ArrayList<>();
        Game.BOTTLE.appendHoverText(new ItemStack(Game.BOTTLE), Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        String hint = "item.niab.nature_in_a_bottle.tooltip.hint";
        // The line is a translatable key in gray, so its text comes from the language file read
        // below.
        assertEquals(List.of(Component.translatable(hint).withStyle(ChatFormatting.GRAY)), lines);
        // Reads the shipped en_us language JSON to check that both keys have English text.
        var lang = ResourceLocation.fromNamespaceAndPath("niab", "en_us").readJson("assets", "lang");
        assertTrue(lang.has(hint) && lang.has("item.niab.nature_in_a_bottle"));
    }
}
