package com.dalvanix.niab.crops;

import com.dalvanix.niab.config.ModSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

/**
 * Keeps track of which blocks are waiting to be harvested, per dimension.
 *
 * <p>Each pending block carries its own countdown and the multiplier gathered so
 * far, and being in the map is what arms it. When the countdown runs out, the
 * block is harvested and dropped from the map.
 */
public final class HarvestTracker {

    /**
     * This map is held only in memory, per dimension, so pending harvests do not survive a
     * restart.
     */
    private static final Map<ResourceKey<Level>, Map<BlockPos, Pending>> PENDING = new HashMap<>();

    /** Arms a block with the given rate and a fresh countdown. */
    public static void start(ServerLevel level, BlockPos pos, int rate) {
        // The position is copied as immutable, since a mutable key could change after insertion.
        // Arming an already armed block replaces its rate and its countdown.
        PENDING.computeIfAbsent(level.dimension(), dimension -> new HashMap<>()).put(pos.immutable(), new Pending(rate));
    }

    public static Pending get(Level level, BlockPos pos) {
        Map<BlockPos, Pending> pending = PENDING.get(level.dimension());
        return pending == null ? null : pending.get(pos);
    }

    public static void onLevelTick(LevelTickEvent.Post event) {
        if (event.getLevel() instanceof ServerLevel level) {
            tick(level);
        }
    }

    private static void tick(ServerLevel level) {
        Map<BlockPos, Pending> pending = PENDING.get(level.dimension());
        if (pending == null || pending.isEmpty()) return;

        List<BlockPos> ready = null;
        // Ready positions are collected first and removed afterwards, since removing entries while
        // iterating the HashMap would throw.
        for (var entry : pending.entrySet()) {
            Pending crop = entry.getValue();
            if (!crop.countDown()) continue;

            if (ready == null) ready = new ArrayList<>();
            ready.add(entry.getKey());
        }

        if (ready == null) return;

        for (BlockPos pos : ready) {
            Pending finished = pending.remove(pos);
            // Drops are twice the rate, so rate 4 gives 8 times the drops. If the block is no
            // longer harvestable or ripe, nothing drops, but the entry is gone either way.
            CropHarvest.harvest(level, pos, finished.rate() * 2);
        }

        if (pending.isEmpty()) {
            // Empty dimensions are removed so that the next tick returns early.
            PENDING.remove(level.dimension());
        }
    }

    public static final class Pending {

        private int rate;
        private int ticksRemaining;

        private Pending(int rate) {
            this.rate = rate;
            // The delay is read when a block is armed or raised, so a config change only affects
            // later ones.
            this.ticksRemaining = ModSettings.HARVEST_DELAY_TICKS.get();
        }

        public int rate() {
            return rate;
        }

        /** Sets the new rate and restarts the countdown. */
        public void raiseTo(int rate) {
            this.rate = rate;
            this.ticksRemaining = ModSettings.HARVEST_DELAY_TICKS.get();
        }

        private boolean countDown() {
            // The count is decremented first, so with a delay of 60 the block is harvested on the
            // 60th level tick after arming.
            return --ticksRemaining <= 0;
        }
    }

    private HarvestTracker() {
    }
}
