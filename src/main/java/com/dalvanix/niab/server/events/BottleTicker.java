package com.dalvanix.niab.server.events;

import com.dalvanix.niab.NatureInABottle;
import com.dalvanix.niab.config.ModSettings;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.mangorage.tiab.common.api.impl.ITiabItem;

public final class BottleTicker {
    private BottleTicker() {}

    /** Drive the +20 ticks stored-time accumulation every 20 server ticks. */
    public static void onPlayerTick(PlayerTickEvent.Post e) {
        // Check if accumulation is disabled in config
        if (!ModSettings.ACCUMULATE_STORED_TIME.get()) {
            return;
        }
        
        // Check if player has Time in a Bottle items in the main inventory
        if (hasTimeInABottle(e.getEntity())) {
            return;
        }
        
        NatureInABottle.NATURE_IN_A_BOTTLE.get().tickPlayer(e.getEntity());
    }
    
    /** Check if the player has any Time in a Bottle items in their main inventory. */
    private static boolean hasTimeInABottle(Player player) {
        // Check the main inventory
        for (ItemStack slot : player.getInventory().items) {
            // Matches by interface, so any item implementing ITiabItem counts, whatever its
            // registry entry.
            if (slot.getItem() instanceof ITiabItem) {
                return true;
            }
        }
        
        return false;
    }
}
