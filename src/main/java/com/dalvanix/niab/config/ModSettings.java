/*
 * Declares the mod's common config entries with their defaults, ranges and in-game comments in one
 * static initializer that builds SPEC last. The main class registers SPEC, and other code reads
 * each value through get() whenever it needs it.
 */
package com.dalvanix.niab.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Common config of the mod.
 */
public final class ModSettings {

    /**
     * This is assigned only after every entry below is defined, so the built spec contains all six
     * of them.
     */
    public static final ModConfigSpec SPEC;

    /**
     * The allowed range is 1 to 1200 ticks, which is one minute. The harvest tracker reloads this
     * value into a pending crop's countdown both when the crop is armed and on every raise.
     */
    public static final ModConfigSpec.IntValue HARVEST_DELAY_TICKS;
    public static final ModConfigSpec.BooleanValue RESET_CROP;
    /**
     * This is compared against the full stack height, bottom block included. With the default of
     * 3, a four-block cane stack passes and its top three blocks are cut, while a two-block stack
     * is left alone. At 1, a single block passes the check but has nothing above it to cut.
     */
    public static final ModConfigSpec.IntValue VERTICAL_MIN_HEIGHT;
    public static final ModConfigSpec.BooleanValue CONSUME_STORED_TIME;
    public static final ModConfigSpec.BooleanValue ACCUMULATE_STORED_TIME;
    public static final ModConfigSpec.BooleanValue PLAY_SOUND;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        HARVEST_DELAY_TICKS = builder
                .comment(
                        "How long a crop waits for the next right click before it is harvested, in ticks.",
                        "20 ticks = 1 second, so the default 60 is the 3 seconds after the last click.",
                        "Every further right click doubles the multiplier and restarts this countdown."
                )
                .defineInRange("harvest_delay_ticks", 60, 1, 20 * 60);

        RESET_CROP = builder
                .comment(
                        "True: the crop is set back to its youngest age and grows again.",
                        "False: the crop stays fully grown and can be harvested again right away."
                )
                .define("reset_crop", true);

        VERTICAL_MIN_HEIGHT = builder
                .comment(
                        "How tall a stacked plant (sugar cane, bamboo, cactus) has to be before it counts as",
                        "ripe. The count includes the bottom block, so 3 means three blocks tall.",
                        "Harvesting trims everything above the bottom block, which always happens -",
                        "reset_crop only applies to age based crops."
                )
                .defineInRange("vertical_min_height", 3, 1, 16);

        CONSUME_STORED_TIME = builder
                .comment(
                        "True: stacking the multiplier costs stored time, using Time in a Bottle's own",
                        "formula: multiplier / 2 * (TICKS_CONST * EACH_USE_DURATION).",
                        "Creative players never pay. False: stacking is free."
                )
                .define("consume_stored_time", true);

        ACCUMULATE_STORED_TIME = builder
                .comment(
                        "True: the bottle gathers 20 ticks of stored time per second while it sits in an",
                        "inventory, exactly like Time in a Bottle does.",
                        "Only one bottle in the inventory ever gathers at a time: while a Time in a Bottle",
                        "is carried, it keeps that job and Nature in a Bottle stays put."
                )
                .define("accumulate_stored_time", true);

        PLAY_SOUND = builder
                .comment("Play the Time in a Bottle note block sound whenever the multiplier goes up.")
                .define("play_sound", true);

        // This must run after all the define calls, because entries defined on the builder
        // afterwards would not be part of SPEC.
        SPEC = builder.build();
    }

    private ModSettings() {
    }
}
