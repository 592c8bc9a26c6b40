// Stand-in for the tiab API's CommonSoundHelper: records each sound on the level.
package org.mangorage.tiab.common.misc;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public final class CommonSoundHelper {
    public record Sound(BlockPos pos, int rate) {
    }

    public static void playSound(Level level, BlockPos pos, int rate) {
        level.sounds.add(new Sound(pos, rate));
    }
}
