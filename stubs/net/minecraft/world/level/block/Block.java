// Stand-in for Minecraft's Block: its state properties and a plain fixed drop list.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    public static final int UPDATE_ALL = 3;

    private final List<ItemStack> drops;
    private final BlockState defaultState;

    /** The default state takes each property's first value. */
    public Block(List<ItemStack> drops, Property<?>... properties) {
        this.drops = drops;
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> property : properties) values.put(property, property.getPossibleValues().iterator().next());
        defaultState = new BlockState(this, values);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    /**
     * Copies a fixed list and ignores its other arguments, where Minecraft rolls the block's loot
     * table.
     */
    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity) {
        return state.getBlock().drops.stream().map(ItemStack::copy).toList();
    }

    /**
     * Records the stack in level.popped instead of spawning an item entity.
     */
    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        level.popped.add(stack);
    }

    @Override
    public String toString() {
        return String.valueOf(Registry.of(Registries.BLOCK).getKey(this));
    }
}
