// Stand-in for the tiab API's CommonHelper: stored and total time as lines of text.
package org.mangorage.tiab.common.misc;

import net.minecraft.network.chat.Component;

public final class CommonHelper {
    public static Component getStoredTimeTranslated(int ticks) {
        return Component.literal("Stored Time: " + ticks / 20 + "s");
    }

    public static Component getTotalTimeTranslated(int ticks) {
        return Component.literal("Total Time: " + ticks / 20 + "s");
    }
}
