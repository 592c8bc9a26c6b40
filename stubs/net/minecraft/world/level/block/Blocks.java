// Stand-in for Minecraft's Blocks: the vanilla blocks that the mod's data and the runs name, with their real state properties.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

public final class Blocks {
    public static final Block AIR = register("air", new Block(List.of()));
    /**
     * Each block drops the same fixed stacks whatever its age, unlike Minecraft's loot tables:
     * there, wheat drops no wheat before age 7, and a melon drops three to seven slices.
     */
    public static final Block WHEAT = register("wheat", new CropBlock(List.of(new ItemStack(Items.WHEAT), new ItemStack(Items.WHEAT_SEEDS, 2))));
    public static final Block MELON = register("melon", new Block(drop(Items.MELON_SLICE, 5)));
    public static final Block MELON_STEM = register("melon_stem", new StemBlock());
    public static final Block ATTACHED_MELON_STEM = register("attached_melon_stem", new AttachedStemBlock());
    public static final Block SUGAR_CANE = register("sugar_cane", new Block(drop(Items.SUGAR_CANE, 1), age(15)));
    public static final Block CACTUS = register("cactus", new Block(drop(Items.CACTUS, 1), age(15)));
    public static final Block BAMBOO = register("bamboo", new Block(drop(Items.BAMBOO, 1), age(1),
            new Property<>("leaves", List.of("none", "small", "large")), IntegerProperty.create("stage", 0, 1)));
    public static final Block NETHER_WART = register("nether_wart", new Block(drop(Items.NETHER_WART, 2), age(3)));
    public static final Block COCOA = register("cocoa", new Block(drop(Items.COCOA_BEANS, 3), BlockStateProperties.HORIZONTAL_FACING, age(2)));
    public static final Block SWEET_BERRY_BUSH = register("sweet_berry_bush", new Block(drop(Items.SWEET_BERRIES, 2), age(3)));
    public static final Block PITCHER_CROP = register("pitcher_crop", new Block(drop(Items.PITCHER_PLANT, 1), age(4), BlockStateProperties.DOUBLE_BLOCK_HALF));

    private static Block register(String name, Block block) {
        return Registry.of(Registries.BLOCK).register(ResourceLocation.withDefaultNamespace(name), block);
    }

    private static List<ItemStack> drop(Item item, int count) {
        return List.of(new ItemStack(item, count));
    }

    private static IntegerProperty age(int max) {
        return IntegerProperty.create("age", 0, max);
    }
}
