/*
 * Makes a harvestable crop grow faster when the item is used on it, and pays for this with stored
 * time kept on the stack as a data component. On the server, a use finds the crop position and
 * picks the next rate: 1 for an untracked crop, otherwise double the tracked rate, up to
 * getMaxRate. It then checks the cost, records the rate in HarvestTracker, creates or updates the
 * acceleration entity from the shared time-in-a-bottle API, and deducts the cost. tickPlayer and
 * tickBottle refill stored time by adding 20 ticks every 20 server ticks to the first matching
 * stack. Every read and write of the component here goes through storedTime and setStoredTime.
 */
package com.dalvanix.niab.items;

import com.dalvanix.niab.config.ModSettings;
import com.dalvanix.niab.crops.CropHarvest;
import com.dalvanix.niab.crops.HarvestTracker;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.AABB;

import org.mangorage.tiab.common.api.ICommonTimeInABottleAPI;
import org.mangorage.tiab.common.api.impl.IStoredTimeComponent;
import org.mangorage.tiab.common.misc.CommonHelper;
import org.mangorage.tiab.common.misc.CommonSoundHelper;

public class NatureInABottleItem extends Item {
    public NatureInABottleItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
        final var rawLevel = context.getLevel();
        // The clicked position goes through CropHarvest.cropPos before the state is read, so the
        // harvest check and all later tracking use the position it returns, not the raw click.
        final var pos = CropHarvest.cropPos(rawLevel, context.getClickedPos());
        final var state = rawLevel.getBlockState(pos);

        if (!CropHarvest.isHarvestable(state)) return InteractionResult.PASS;
        // The harvestable check runs on both sides, so the client answers SUCCESS for crops and
        // PASS otherwise, but nothing changes client-side; the later cast to ServerLevel depends
        // on this return.
        if (rawLevel.isClientSide()) return InteractionResult.SUCCESS;

        var player = context.getPlayer();
        final var isCreativeMode = player != null && player.isCreative();

        // Check if already accelerated
        final var current = HarvestTracker.get(rawLevel, pos);

        int nextRate = 1;
        int cost = getEnergyCost(nextRate);

        // A tracked crop doubles its rate on each use; once it reaches getMaxRate the use ends
        // with SUCCESS and nothing is charged.
        if (current != null) {
            if (current.rate() >= getMaxRate()) return InteractionResult.SUCCESS;
            nextRate = current.rate() * 2;
            cost = getEnergyCost(nextRate);
        }

        // Not having enough stored time still answers SUCCESS, so the click ends here without any
        // effect.
        if (!canUse(stack, isCreativeMode, cost)) {
            return InteractionResult.SUCCESS;
        }

        final var level = (ServerLevel) rawLevel;

        // The tracker is updated before the entity, and the entity is refreshed on every accepted
        // use, not only the first.
        if (current == null) {
            HarvestTracker.start(level, pos, nextRate);
        } else {
            current.raiseTo(nextRate);
        }

        accelerate(level, pos, nextRate);

        // The cost is deducted only after the acceleration is applied; creative players and a
        // disabled CONSUME_STORED_TIME skip it, the same bypass canUse allows.
        if (!isCreativeMode && ModSettings.CONSUME_STORED_TIME.get()) {
            consume(stack, cost);
        }

        if (ModSettings.PLAY_SOUND.get()) {
            CommonSoundHelper.playSound(rawLevel, pos, nextRate);
        }

        return InteractionResult.SUCCESS;
    }

    /** Handle player tick for time accumulation (server-side only) */
    public void tickPlayer(Player player) {
        if (player instanceof ServerPlayer serverPlayer) {
            // Use the server tick count for the timing
            var server = serverPlayer.getServer();
            if (server == null || server.getTickCount() % 20 != 0) return; // Tick-only accumulation: 1 second = +20 ticks

            ItemStack bottleStack = findBottle(player);
            if (!bottleStack.isEmpty()) {
                tickBottle(bottleStack, 20);
            }
        }
    }

    public static ItemStack findBottle(Player player) {
        // Returns the first matching stack in the inventory's items list, so with several bottles
        // only that one fills.
        for (ItemStack slot : player.getInventory().items) {
            if (slot.getItem() instanceof NatureInABottleItem) {
                return slot; // Found a valid Nature in a Bottle item
            }
        }
        return ItemStack.EMPTY; // No Nature in a Bottle item found
    }

    /** Add a fixed amount of time directly to storage without scaling */
    public void tickBottle(ItemStack stack, int ticks) {
        // Other items and non-positive amounts are ignored.
        if (!(stack.getItem() instanceof NatureInABottleItem) || ticks <= 0) return;

        // Get config once and reuse
        final var config = ICommonTimeInABottleAPI.COMMON_API.get().getConfig();
        final var currentStored = storedTime(stack);
        final var maxStored = config.MAX_STORED_TIME();
        // Stored time is capped at MAX_STORED_TIME while total keeps growing: with stored 990, max
        // 1000 and 20 ticks, stored becomes 1000 and total rises by the full 20.
        final var newStored = Math.min(currentStored.stored() + ticks, maxStored);
        final var newTotal = currentStored.total() + ticks;

        // Direct accumulation - no scaling
        setStoredTime(stack, newStored, newTotal);
    }

    // ----------------- Energy / Cost -----------------
    public static int getEnergyCost(int timeRate) {
        final var duration = getEachUseDuration();
        // Rates 1 and 2 both cost one use duration; above that the cost is half the rate times the
        // duration. With a duration of 100: rate 2 costs 100, rate 4 costs 200, rate 8 costs 400.
        return timeRate <= 1 ? duration : (timeRate / 2) * duration;
    }

    public static int getEachUseDuration() {
        final var config = ICommonTimeInABottleAPI.COMMON_API.get().getConfig();
        // The length of one use in ticks is the product of these two config values.
        return config.TICKS_CONST() * config.EACH_USE_DURATION();
    }

    public static int getMaxRate() {
        final var config = ICommonTimeInABottleAPI.COMMON_API.get().getConfig();
        // MAX_RATE_MULTI=2 → 2 uses: 1→2, MAX_RATE_MULTI=3 → 3 uses: 1→2→4, etc.
        return 1 << Math.max(0, config.MAX_RATE_MULTI() - 1);
    }

    // ----------------- Internals -----------------
    private static void accelerate(ServerLevel level, BlockPos pos, int rate) {
        final var api = ICommonTimeInABottleAPI.COMMON_API.get();

        // Only the first entity inside the block's box is reused; its rate is overwritten and its
        // remaining time reset to HARVEST_DELAY_TICKS, so each use restarts the countdown.
        final var entityOpt = api.getEntities(level, new AABB(pos)).stream().findFirst();

        if (entityOpt.isPresent()) {
            final var e = entityOpt.get();
            e.setTimeRate(rate);
            e.setRemainingTime(ModSettings.HARVEST_DELAY_TICKS.get());
        } else {
            // If there is none, a new entity is created, placed at the crop and added to the
            // level.
            final var e = api.createEntity(level);
            e.setBlockPos(pos);
            e.setTimeRate(rate);
            e.setRemainingTime(ModSettings.HARVEST_DELAY_TICKS.get());
            level.addFreshEntity(e.asEntity());
        }
    }

    private static boolean canUse(ItemStack stack, boolean isCreativeMode, int cost) {
        // Creative mode or disabled consumption allows use whatever the stored time.
        return isCreativeMode || !ModSettings.CONSUME_STORED_TIME.get() || storedTime(stack).stored() >= cost;
    }

    private static void consume(ItemStack stack, int cost) {
        final var stored = storedTime(stack);
        // Deduction stops at 0 and leaves total unchanged.
        setStoredTime(stack, Math.max(0, stored.stored() - cost), stored.total());
    }

    public static void setStoredTime(ItemStack stack, int stored, int total) {
        final var api = ICommonTimeInABottleAPI.COMMON_API.get();
        // Writes the component and then replaces the whole lore with the stored and total lines,
        // so the visible text matches the data.
        stack.set(api.getRegistration().getStoredTime(), api.createStoredTimeComponent(stored, total));
        stack.set(
                DataComponents.LORE,
                new ItemLore(
                        List.of(
                                CommonHelper.getStoredTimeTranslated(stored),
                                CommonHelper.getTotalTimeTranslated(total)))
        );
    }

    public static IStoredTimeComponent storedTime(ItemStack stack) {
        final var api = ICommonTimeInABottleAPI.COMMON_API.get();
        // A stack without the component reads as 0 stored and 0 total.
        return stack.getOrDefault(
                api.getRegistration().getStoredTime(),
                api.createStoredTimeComponent(0, 0)
        );
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // The tooltip adds only a fixed translatable hint; stored amounts are shown through the
        // lore set in setStoredTime.
        tooltipComponents.add(Component.translatable("item.niab.nature_in_a_bottle.tooltip.hint").withStyle(ChatFormatting.GRAY));
    }
}
