// Stand-in for Minecraft's Items: the vanilla items that the blocks drop and the recipe names.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item WHEAT = register("wheat");
    public static final Item WHEAT_SEEDS = register("wheat_seeds");
    public static final Item MELON_SLICE = register("melon_slice");
    public static final Item SUGAR_CANE = register("sugar_cane");
    public static final Item BAMBOO = register("bamboo");
    public static final Item CACTUS = register("cactus");
    public static final Item NETHER_WART = register("nether_wart");
    public static final Item COCOA_BEANS = register("cocoa_beans");
    public static final Item SWEET_BERRIES = register("sweet_berries");
    public static final Item PITCHER_PLANT = register("pitcher_plant");
    public static final Item BONE_MEAL = register("bone_meal");

    /**
     * Every item gets default properties, so melon slices and sweet berries carry no food
     * component here.
     */
    private static Item register(String name) {
        return Registry.of(Registries.ITEM).register(ResourceLocation.withDefaultNamespace(name), new Item(new Item.Properties()));
    }
}
