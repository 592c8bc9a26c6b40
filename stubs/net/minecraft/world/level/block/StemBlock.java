// Stand-in for Minecraft's StemBlock: a growing stem, age 0 to 7.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class StemBlock extends Block {
    public StemBlock() {
        super(List.of(), BlockStateProperties.AGE_7);
    }
}
