// Stand-in for Minecraft's Player: an inventory and a creative flag.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;

public class Player extends Entity {
    private final Inventory inventory = new Inventory();
    private final boolean creative;

    public Player(boolean creative) {
        this.creative = creative;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public boolean isCreative() {
        return creative;
    }
}
