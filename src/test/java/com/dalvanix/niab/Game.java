package com.dalvanix.niab;

import com.dalvanix.niab.items.NatureInABottleItem;
import example.StartExample;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;

/** The game around the mod, shared by the tests: the mod is loaded once, by the start example's loader. */
final class Game {
    static final ModContainer CONTAINER = new ModContainer();
    static final IEventBus MOD_BUS = StartExample.load(CONTAINER);
    static final NatureInABottleItem BOTTLE = NatureInABottle.NATURE_IN_A_BOTTLE.get();
    static final BlockPos POS = new BlockPos(0, 64, 0);
    private static int levels;

    /** A new dimension each time, since the harvest tracker keeps its state per dimension. */
    static ServerLevel level() {
        return new ServerLevel(ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("test", "level" + levels++)));
    }

    static ServerPlayer player(boolean creative) {
        return new ServerPlayer(new MinecraftServer(), creative);
    }

    static ItemStack bottle(int stored) {
        var stack = new ItemStack(BOTTLE);
        NatureInABottleItem.setStoredTime(stack, stored, stored);
        return stack;
    }
}
