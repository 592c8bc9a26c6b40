// Stand-in for Minecraft's AttachedStemBlock: a stem facing its fruit.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

public class AttachedStemBlock extends Block {
    public static final Property<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    /**
     * This constructor takes no arguments, while Minecraft's names the stem, fruit and seed.
     */
    public AttachedStemBlock() {
        super(List.of(), FACING);
    }
}
