package com.dalvanix.niab.crops;

import com.dalvanix.niab.config.ModSettings;
import com.dalvanix.niab.registry.ModTags;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.AttachedStemBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Everything that can be harvested by this mod:
 *
 * <ul>
 *     <li>age crops: {@link CropBlock}s and blocks in the harvestable crops tag.</li>
 *     <li>attached stems: their fruit is harvested, the stem stays.</li>
 *     <li>blocks in the vertical crops tag: everything above the bottom block is
 *         harvested once the stack is tall enough.</li>
 * </ul>
 */
public final class CropHarvest {

    /**
     * For the upper half of a double plant, the lower half if it is the same
     * block; otherwise the position itself.
     */
    public static BlockPos cropPos(LevelReader level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);

        // Anything that is not the upper half of a double plant is returned unchanged.
        if (!state.hasProperty(BlockStateProperties.DOUBLE_BLOCK_HALF)
                || state.getValue(BlockStateProperties.DOUBLE_BLOCK_HALF) != DoubleBlockHalf.UPPER) {
            return pos;
        }

        BlockPos below = pos.below();
        // A lone upper half, with some other block beneath it, stays at its own position.
        return level.getBlockState(below).is(state.getBlock()) ? below : pos;
    }

    public static boolean isHarvestable(BlockState state) {
        // This covers plain stems too, though harvest only yields anything from attached ones.
        return isAgeCrop(state) || isStem(state) || isVertical(state);
    }

    public static boolean isAgeCrop(BlockState state) {
        return state.getBlock() instanceof CropBlock
                || state.is(ModTags.Blocks.HARVESTABLE_CROPS);
    }

    public static boolean isStem(BlockState state) {
        return state.getBlock() instanceof StemBlock
                || state.getBlock() instanceof AttachedStemBlock;
    }

    public static boolean isVertical(BlockState state) {
        return state.is(ModTags.Blocks.VERTICAL_CROPS);
    }

    /**
     * The block's first integer property named {@code age} or ending in
     * {@code _age}, or null if it has none.
     */
    public static IntegerProperty ageProperty(BlockState state) {
        for (Property<?> property : state.getProperties()) {
            // The first match in the state's property order wins. A name like "stage" does not
            // match, since it lacks the underscore.
            if (property instanceof IntegerProperty age && isAgePropertyName(age.getName())) {
                return age;
            }
        }
        return null;
    }

    private static boolean isAgePropertyName(String name) {
        return "age".equals(name) || name.endsWith("_age");
    }

    public static boolean isMature(BlockState state) {
        if (state.getBlock() instanceof CropBlock crop) {
            // Crop blocks decide by their own maximum age.
            return crop.isMaxAge(state);
        }

        IntegerProperty age = ageProperty(state);
        // A block with no age property is never mature. For ages 0 to 7, only 7 counts as mature.
        return age != null
                && state.getValue(age) >= Collections.max(age.getPossibleValues());
    }

    /**
     * Harvests one crop, dropping everything times {@code multiplier}.
     *
     * @return whether anything was dropped
     */
    public static boolean harvest(ServerLevel level, BlockPos pos, int multiplier) {
        BlockState state = level.getBlockState(pos);

        // The checks run in this order, so a block that is both an age crop and in the vertical
        // tag is harvested as an age crop.
        if (isAgeCrop(state)) return harvestAgeCrop(level, pos, state, multiplier);
        if (isStem(state)) return harvestStem(level, pos, state, multiplier);
        if (isVertical(state)) return harvestVertical(level, pos, state, multiplier);

        return false;
    }

    private static boolean harvestAgeCrop(ServerLevel level, BlockPos pos, BlockState state, int multiplier) {
        // An unripe crop is left as it is and drops nothing.
        if (!isMature(state)) return false;

        List<ItemStack> drops = Block.getDrops(state, level, pos, level.getBlockEntity(pos));

        boolean harvested = false;
        for (ItemStack drop : drops) {
            if (drop.isEmpty()) continue;

            deliver(level, pos, drop, multiplier);
            harvested = true;
        }

        // The crop is reset only when something dropped. With reset_crop off, it stays ripe.
        if (harvested && ModSettings.RESET_CROP.get()) {
            level.setBlock(pos, youngest(state), Block.UPDATE_ALL);
        }

        return harvested;
    }

    /** The state at its lowest age, or the state itself if it has no age. */
    private static BlockState youngest(BlockState state) {
        if (state.getBlock() instanceof CropBlock crop) {
            return crop.getStateForAge(0);
        }

        IntegerProperty age = ageProperty(state);
        // This is the smallest allowed age, which need not be 0.
        return age == null ? state : state.setValue(age, Collections.min(age.getPossibleValues()));
    }

    /** Harvests and removes the fruit an attached stem faces; the stem itself stays. */
    private static boolean harvestStem(ServerLevel level, BlockPos pos, BlockState state, int multiplier) {
        // A plain stem has no fruit yet, so nothing happens.
        if (!(state.getBlock() instanceof AttachedStemBlock)) return false;

        BlockPos fruitPos = pos.relative(state.getValue(AttachedStemBlock.FACING));
        BlockState fruitState = level.getBlockState(fruitPos);
        if (fruitState.isAir()) return false;

        List<ItemStack> drops = Block.getDrops(fruitState, level, fruitPos, level.getBlockEntity(fruitPos));

        boolean harvested = false;
        for (ItemStack drop : drops) {
            if (drop.isEmpty()) continue;

            deliver(level, fruitPos, drop, multiplier);
            harvested = true;
        }

        if (harvested) {
            // The fruit is removed only if it dropped something. The stem is not touched.
            level.removeBlock(fruitPos, false);
        }

        return harvested;
    }

    /**
     * Cuts every block above the bottom of the stack, once the stack is at least
     * the configured height. The bottom block stays.
     */
    private static boolean harvestVertical(ServerLevel level, BlockPos pos, BlockState state, int multiplier) {
        Block plant = state.getBlock();

        BlockPos basePos = pos;
        // This walks down first, so pos may be any block of the stack.
        while (level.getBlockState(basePos.below()).is(plant)) {
            basePos = basePos.below();
        }

        // The count includes the bottom block. Four stacked blocks give a height of 4, and the
        // blocks 3, 2 and 1 above the bottom are cut.
        int height = 1;
        while (level.getBlockState(basePos.above(height)).is(plant)) {
            height++;
        }

        if (height < ModSettings.VERTICAL_MIN_HEIGHT.get()) return false;

        boolean harvested = false;

        // Topmost first.
        for (int i = height - 1; i >= 1; i--) {
            BlockPos abovePos = basePos.above(i);
            BlockState aboveState = level.getBlockState(abovePos);
            if (!aboveState.is(plant)) continue;

            for (ItemStack drop : Block.getDrops(aboveState, level, abovePos, level.getBlockEntity(abovePos))) {
                if (drop.isEmpty()) continue;

                deliver(level, abovePos, drop, multiplier);
                harvested = true;
            }

            // The block is removed even if it dropped nothing. The return value still reports only
            // drops.
            level.removeBlock(abovePos, false);
        }

        return harvested;
    }

    /**
     * Drops {@code multiplier} times the drop, split into stacks no larger than
     * the item's max stack size.
     */
    private static void deliver(Level level, BlockPos pos, ItemStack drop, int multiplier) {
        // A multiplier below 1 counts as 1. For example, 3 seeds at multiplier 4 give 12. If the
        // product passes the int range, it wraps negative and nothing drops.
        int remaining  = drop.getCount() * Math.max(1, multiplier);
        // For example, 100 items with a max stack size of 64 drop as stacks of 64 and 36.
        int perStack = Math.max(1, drop.getMaxStackSize());

        while (remaining > 0) {
            ItemStack part = drop.copyWithCount(Math.min(remaining, perStack));
            remaining -= part.getCount();
            Block.popResource(level, pos, part);
        }
    }

    private CropHarvest() {
    }
}
