/*
 * Checks the ticker for carried bottles: as server ticks pass, the first bottle in a player's
 * inventory gains stored and total time, and its lore shows the new amounts. Stored time stops at
 * the tiab API's maximum while total keeps rising, and nothing accrues while a tiab bottle is also
 * carried or the accumulate setting is off. Ticks run through tickPlayer, which advances the
 * server and posts a player tick each time.
 */
package com.dalvanix.niab;

import static example.StartExample.tickPlayer;
import static org.junit.jupiter.api.Assertions.*;

import com.dalvanix.niab.config.ModSettings;
import com.dalvanix.niab.items.NatureInABottleItem;
import java.util.List;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.mangorage.tiab.common.api.ICommonTimeInABottleAPI;
import org.mangorage.tiab.common.misc.CommonHelper;

class BottleTickerTest {
    final ServerPlayer player = Game.player(false);
    final ItemStack first = new ItemStack(Game.BOTTLE), second = new ItemStack(Game.BOTTLE);

    /**
     * Bottles at slots 3 and 7, so the tests can tell that only the earlier one gains time.
     */
    BottleTickerTest() {
        player.getInventory().items.set(3, first);
        player.getInventory().items.set(7, second);
    }

    static String time(ItemStack stack) {
        var time = NatureInABottleItem.storedTime(stack);
        return time.stored() + "/" + time.total();
    }

    @Test
    void firstBottleGainsTwentyEveryTwentyServerTicks() {
        // After 19 ticks nothing has been added; the 20th pays out 20, to stored and total at
        // once.
        tickPlayer(player, 19);
        assertEquals("0/0", time(first));
        tickPlayer(player, 1);
        // The lore lines come from the tiab mod's own translated texts, stored first, then total.
        assertEquals(List.of(CommonHelper.getStoredTimeTranslated(20), CommonHelper.getTotalTimeTranslated(20)),
                first.get(DataComponents.LORE).lines());
        // 39 ticks in all is short of the next pay-out at 40, so the first bottle stays at 20/20
        // and the one at slot 7 at 0/0.
        tickPlayer(player, 19);
        assertEquals(List.of("20/20", "0/0"), List.of(time(first), time(second)));
    }

    @Test
    void storedStopsAtTheMaxWhileTotalGrows() {
        int max = ICommonTimeInABottleAPI.COMMON_API.get().getConfig().MAX_STORED_TIME();
        // Starting 10 below the cap with total 100, one pay-out of 20 would overshoot, so stored
        // clamps to max while total still reaches 120.
        NatureInABottleItem.setStoredTime(first, max - 10, 100);
        tickPlayer(player, 20);
        assertEquals(max + "/120", time(first));
    }

    @Test
    void nothingWithATiabBottleOrWithAccumulationOff() {
        // A tiab bottle at slot 35 blocks accrual for these 20 ticks and is then removed.
        player.getInventory().items.set(35, new ItemStack(ICommonTimeInABottleAPI.TIME_IN_A_BOTTLE));
        tickPlayer(player, 20);
        player.getInventory().items.set(35, ItemStack.EMPTY);
        ModSettings.ACCUMULATE_STORED_TIME.set(false);
        // The setting is static and shared, so finally restores it even when an assertion fails,
        // keeping it from staying off for later tests.
        try {
            tickPlayer(player, 20);
        } finally {
            ModSettings.ACCUMULATE_STORED_TIME.set(true);
        }
        // Both 20-tick runs must leave the first bottle at 0/0.
        assertEquals("0/0", time(first));
    }
}
