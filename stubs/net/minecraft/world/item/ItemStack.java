// Stand-in for Minecraft's ItemStack: an item, a count and data components, with its codecs.
package net.minecraft.world.item;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    /**
     * Reads only "id" and "count", defaulting to 1; Minecraft's codec also reads "components".
     */
    public static final Codec<ItemStack> STRICT_CODEC = json -> {
        JsonObject object = json.getAsJsonObject();
        return new ItemStack(Item.byId(object.get("id").getAsString()), object.has("count") ? object.get("count").getAsInt() : 1);
    };

    /**
     * Sends only the count and item id, without the component data that Minecraft's codec carries.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = StreamCodec.of(
            (buffer, stack) -> {
                buffer.writeInt(stack.count);
                if (stack.count > 0) buffer.writeUtf(stack.item.toString());
            },
            buffer -> {
                int count = buffer.readInt();
                return count > 0 ? new ItemStack(Item.byId(buffer.readUtf()), count) : EMPTY;
            });

    private final Item item;
    private final int count;
    private final Map<DataComponentType<?>, Object> components;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this(item, count, item == null ? Map.of() : item.components);
    }

    private ItemStack(Item item, int count, Map<DataComponentType<?>, Object> components) {
        this.item = item;
        this.count = count;
        this.components = new HashMap<>(components);
    }

    /**
     * Gives null for EMPTY, where Minecraft gives air.
     */
    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public int getMaxStackSize() {
        return item.maxStackSize;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) components.get(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
        T value = get(type);
        return value == null ? defaultValue : value;
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.put(type, value);
    }

    /**
     * Minecraft returns EMPTY for an empty stack; this stub copies it as is.
     */
    public ItemStack copy() {
        return copyWithCount(count);
    }

    public ItemStack copyWithCount(int count) {
        return new ItemStack(item, count, components);
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
