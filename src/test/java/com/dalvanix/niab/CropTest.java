/*
 * A server-side click on a crop spends stored time, records a rate in HarvestTracker for the
 * crop's position, spawns or speeds up a TimeAccelerator entity and plays a sound. After
 * HARVEST_DELAY_TICKS level ticks, the tracker entry is cleared and the crop's drops are popped
 * into the level. Each test gets a fresh dimension from Game.level(), because tracker state is
 * kept per dimension, and starts with ripe wheat at POS.
 */
package com.dalvanix.niab;

import static com.dalvanix.niab.Game.POS;
import static example.StartExample.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dalvanix.niab.config.ModSettings;
import com.dalvanix.niab.crops.CropHarvest;
import com.dalvanix.niab.crops.HarvestTracker;
import com.dalvanix.niab.items.NatureInABottleItem;
import java.util.List;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AttachedStemBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import org.junit.jupiter.api.Test;
import org.mangorage.tiab.common.api.ICommonTimeInABottleAPI.TimeAccelerator;
import org.mangorage.tiab.common.misc.CommonSoundHelper.Sound;

/** Using the bottle on crops, and the delayed harvest that it arms. */
class CropTest {
    static final CropBlock WHEAT = (CropBlock) Blocks.WHEAT;
    final ServerLevel level = Game.level();
    final ServerPlayer player = Game.player(false);
    /**
     * 1500 stored pays for two clicks at 600 each, leaving 300.
     */
    final ItemStack stack = Game.bottle(1500);

    CropTest() {
        set(level, POS, WHEAT.getStateForAge(7));
    }

    static int stored(ItemStack stack) {
        return NatureInABottleItem.storedTime(stack).stored();
    }

    @Test
    void firstClickArmsAtRateOneAndTheNextDoublesIt() {
        assertEquals(InteractionResult.SUCCESS, click(level, player, POS, stack));
        // The first click is expected to leave exactly one entity, the accelerator, at index 0.
        var accelerator = (TimeAccelerator) level.entities.get(0);
        assertEquals(List.of(1, 900, POS, 1, 60), List.of(HarvestTracker.get(level, POS).rate(), stored(stack),
                accelerator.pos, accelerator.timeRate, accelerator.remainingTime));
        // Exactly one sound, recorded at the clicked position.
        assertEquals(List.of(new Sound(POS, 1)), level.sounds);
        // The second click doubles the rate to 2 and spends another 600 (900 to 300); the existing
        // accelerator is sped up rather than a second one spawned, as the last assert checks.
        click(level, player, POS, stack);
        assertEquals(List.of(2, 300, 2), List.of(HarvestTracker.get(level, POS).rate(), stored(stack), accelerator.timeRate));
        assertEquals(List.of(accelerator), level.entities);
    }

    @Test
    void clicksThatChangeNothing() {
        set(level, POS.above(), Blocks.MELON.defaultBlockState());
        // Melon is not a crop the bottle acts on, so the click passes.
        assertEquals(InteractionResult.PASS, click(level, player, POS.above(), stack));
        // A level the test treats as client side: the click still reports SUCCESS there but must
        // arm nothing.
        var client = new Level(Level.OVERWORLD, true);
        set(client, POS, level.getBlockState(POS));
        assertEquals(InteractionResult.SUCCESS, click(client, player, POS, stack));
        // 599 is one short of the 600 a click costs, so the click reports SUCCESS yet spends and
        // arms nothing.
        var poor = Game.bottle(599);
        assertEquals(InteractionResult.SUCCESS, click(level, player, POS, poor));
        assertNull(HarvestTracker.get(client, POS));
        assertNull(HarvestTracker.get(level, POS));
        assertEquals(List.of(1500, 599), List.of(stored(stack), stored(poor)));
        assertTrue(level.entities.isEmpty() && level.sounds.isEmpty() && client.entities.isEmpty());
    }

    @Test
    void creativeClicksAreFreeAndStopAtTheMaxRate() {
        var creative = Game.player(true);
        // Doubling from rate 1 reaches a power-of-two max after numberOfTrailingZeros(max) more
        // clicks; the loop makes one extra click, which must leave the rate at max and make no
        // sound. Were max 8: clicks is 4, five clicks are made, and 4 sounds are expected; stored
        // stays 1500 because creative clicks are free.
        int max = NatureInABottleItem.getMaxRate(), clicks = Integer.numberOfTrailingZeros(max) + 1;
        for (int i = 0; i <= clicks; i++) click(level, creative, POS, stack);
        assertEquals(List.of(max, max, clicks, 1500), List.of(HarvestTracker.get(level, POS).rate(),
                ((TimeAccelerator) level.entities.get(0)).timeRate, level.sounds.size(), stored(stack)));
    }

    @Test
    void upperHalfOfADoubleCropArmsItsLowerHalf() {
        var pitcher = Blocks.PITCHER_CROP.defaultBlockState();
        set(level, POS, pitcher.setValue(BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.LOWER));
        set(level, POS.above(), pitcher.setValue(BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.UPPER));
        // Clicking the upper half must arm only the lower half's position, so a single tracker
        // entry stands for the plant.
        click(level, player, POS.above(), stack);
        assertNotNull(HarvestTracker.get(level, POS));
        assertNull(HarvestTracker.get(level, POS.above()));
    }

    /** Arms POS at the rate, as clicks do, lets the delay run out and tells what dropped. */
    String harvest(int rate) {
        // Cleared first, so only this harvest's drops are reported.
        level.popped.clear();
        // Arms the tracker directly with the given rate, with no bottle or player involved.
        HarvestTracker.start(level, POS, rate);
        // Exactly the configured delay, after which the entry must be gone.
        tickLevel(level, ModSettings.HARVEST_DELAY_TICKS.get());
        assertNull(HarvestTracker.get(level, POS));
        // Drops print as count and item id, for example "[4 minecraft:nether_wart]".
        return level.popped.toString();
    }

    @Test
    void clickedRipeWheatIsHarvestedOnTheDelayTick() {
        // 600 stored is exactly the cost of one click.
        click(level, player, POS, Game.bottle(600));
        // 59 ticks pass with nothing dropped; the 60th, matching the accelerator's 60-tick run,
        // harvests.
        tickLevel(level, 59);
        assertTrue(level.popped.isEmpty());
        tickLevel(level, 1);
        assertEquals("[2 minecraft:wheat, 4 minecraft:wheat_seeds]", level.popped.toString());
        // With RESET_CROP on, ripe wheat is replanted at age 0.
        assertEquals(WHEAT.getStateForAge(0), level.getBlockState(POS));
    }

    @Test
    void ageCrops() {
        // With RESET_CROP off, the wheat still drops but keeps age 7, as the check after the
        // finally shows.
        ModSettings.RESET_CROP.set(false);
        try {
            assertEquals("[2 minecraft:wheat, 4 minecraft:wheat_seeds]", harvest(1));
        } finally {
            ModSettings.RESET_CROP.set(true);
        }
        assertEquals(WHEAT.getStateForAge(7), level.getBlockState(POS));
        set(level, POS, WHEAT.getStateForAge(6));
        assertEquals("[]", harvest(1));
        var wart = Blocks.NETHER_WART.defaultBlockState();
        set(level, POS, wart.setValue(CropHarvest.ageProperty(wart), 3));
        assertEquals("[4 minecraft:nether_wart]", harvest(1));
        // The wart variable is the default state, so the harvest is expected to reset the age from
        // 3 back to its default.
        assertEquals(wart, level.getBlockState(POS));
    }

    @Test
    void attachedStemDropsItsFruitInFullStacks() {
        set(level, POS, Blocks.ATTACHED_MELON_STEM.defaultBlockState().setValue(AttachedStemBlock.FACING, Direction.EAST));
        set(level, POS.relative(Direction.EAST), Blocks.MELON.defaultBlockState());
        // At rate 8 the test expects 80 slices, split into one full stack of 64 and one of 16; the
        // melon block is removed and the stem left standing.
        assertEquals("[64 minecraft:melon_slice, 16 minecraft:melon_slice]", harvest(8));
        assertTrue(level.getBlockState(POS.relative(Direction.EAST)).isAir());
        assertTrue(level.getBlockState(POS).is(Blocks.ATTACHED_MELON_STEM));
    }

    @Test
    void verticalStackKeepsOnlyItsBottomOnceTallEnough() {
        for (int y = 0; y < 4; y++) {
            // The cane is placed one block at a time; just before the third block goes on, a
            // two-tall stack is harvested and must yield nothing.
            if (y == 2) assertEquals("[]", harvest(1));
            set(level, POS.above(y), Blocks.SUGAR_CANE.defaultBlockState());
        }
        // At four tall, each of the three blocks above the bottom is expected to drop 2 cane, and
        // only the bottom remains.
        assertEquals("[2 minecraft:sugar_cane, 2 minecraft:sugar_cane, 2 minecraft:sugar_cane]", harvest(1));
        assertTrue(level.getBlockState(POS).is(Blocks.SUGAR_CANE) && level.getBlockState(POS.above()).isAir());
    }
}
