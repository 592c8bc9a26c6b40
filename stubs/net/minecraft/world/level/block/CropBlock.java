// Stand-in for Minecraft's CropBlock: age 0 to 7.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends Block {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_7;

    public CropBlock(List<ItemStack> drops) {
        super(drops, AGE);
    }

    /**
     * This is fixed to AGE and 7, while Minecraft uses getAgeProperty and getMaxAge, which
     * subclasses override.
     */
    public boolean isMaxAge(BlockState state) {
        return state.getValue(AGE) >= 7;
    }

    public BlockState getStateForAge(int age) {
        return defaultBlockState().setValue(AGE, age);
    }
}
