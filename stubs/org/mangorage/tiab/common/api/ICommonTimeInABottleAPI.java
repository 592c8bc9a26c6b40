// Stand-in for the tiab API: the stored-time component, tiab's config and bottle, and the time accelerator entity.
package org.mangorage.tiab.common.api;

import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import org.mangorage.tiab.common.api.impl.IStoredTimeComponent;
import org.mangorage.tiab.common.api.impl.ITiabItem;

public interface ICommonTimeInABottleAPI {
    DataComponentType<IStoredTimeComponent> STORED_TIME = new DataComponentType<>("tiab:stored_time");
    ICommonTimeInABottleAPI INSTANCE = new ICommonTimeInABottleAPI() {};
    Supplier<ICommonTimeInABottleAPI> COMMON_API = () -> INSTANCE;
    Item TIME_IN_A_BOTTLE = Registry.of(Registries.ITEM).register(ResourceLocation.fromNamespaceAndPath("tiab", "time_in_a_bottle"),
            new TimeInABottleItem());

    default Registration getRegistration() {
        return () -> STORED_TIME;
    }

    default IStoredTimeComponent createStoredTimeComponent(int stored, int total) {
        return new StoredTime(stored, total);
    }

    default Config getConfig() {
        return new Config(20 * 60 * 60 * 24, 20, 30, 8);
    }

    default List<TimeAccelerator> getEntities(Level level, AABB box) {
        return level.entities.stream()
                .filter(entity -> entity instanceof TimeAccelerator accelerator
                        && box.contains(accelerator.pos.x() + .5, accelerator.pos.y() + .5, accelerator.pos.z() + .5))
                .map(TimeAccelerator.class::cast).toList();
    }

    default TimeAccelerator createEntity(Level level) {
        return new TimeAccelerator();
    }

    interface Registration {
        DataComponentType<IStoredTimeComponent> getStoredTime();
    }

    record Config(int MAX_STORED_TIME, int TICKS_CONST, int EACH_USE_DURATION, int MAX_RATE_MULTI) {
    }

    record StoredTime(int stored, int total) implements IStoredTimeComponent {
    }

    final class TimeInABottleItem extends Item implements ITiabItem {
        TimeInABottleItem() {
            super(new Properties().stacksTo(1).component(STORED_TIME, new StoredTime(0, 0)));
        }
    }

    /** tiab's entity that speeds up the block at pos; the host reads its fields. */
    final class TimeAccelerator extends Entity {
        public BlockPos pos;
        public int timeRate, remainingTime;

        public void setBlockPos(BlockPos pos) {
            this.pos = pos;
        }

        public void setTimeRate(int timeRate) {
            this.timeRate = timeRate;
        }

        public void setRemainingTime(int remainingTime) {
            this.remainingTime = remainingTime;
        }

        public Entity asEntity() {
            return this;
        }
    }
}
