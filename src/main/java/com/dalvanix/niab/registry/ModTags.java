/*
 * Defines the niab block tag keys harvestable_crops and vertical_crops, each built by blockTag.
 * The keys only name the tags; which blocks belong to them comes from data pack tag files.
 */
package com.dalvanix.niab.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public final class ModTags {
    private ModTags() {}

    public static final class Blocks {
        public static final TagKey<Block> HARVESTABLE_CROPS = blockTag("harvestable_crops");
        public static final TagKey<Block> VERTICAL_CROPS    = blockTag("vertical_crops");

        private Blocks() {}

        private static TagKey<Block> blockTag(String path) {
            return TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("niab", path));
        }
    }
}
