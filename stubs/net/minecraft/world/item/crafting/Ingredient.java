// Stand-in for Minecraft's Ingredient: the items a slot accepts, read from {"item": id} or a list of those.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record Ingredient(List<Item> items) implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of());

    public static final Codec<Ingredient> CODEC_NONEMPTY = json -> {
        List<Item> items = new ArrayList<>();
        for (JsonElement value : json.isJsonArray() ? json.getAsJsonArray() : List.of(json)) {
            // Only {"item": id} entries are read; Minecraft also accepts {"tag": id}.
            items.add(Item.byId(value.getAsJsonObject().get("item").getAsString()));
        }
        if (items.isEmpty()) throw new JsonParseException("Item array cannot be empty, at least one item must be defined");
        return new Ingredient(items);
    };

    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = StreamCodec.of(
            (buffer, ingredient) -> {
                buffer.writeInt(ingredient.items.size());
                ingredient.items.forEach(item -> buffer.writeUtf(item.toString()));
            },
            buffer -> {
                List<Item> items = new ArrayList<>();
                for (int i = buffer.readInt(); i > 0; i--) items.add(Item.byId(buffer.readUtf()));
                return new Ingredient(items);
            });

    @Override
    public boolean test(ItemStack stack) {
        // Ingredient.EMPTY matches nothing here, while in Minecraft it matches an empty stack.
        return !stack.isEmpty() && items.contains(stack.getItem());
    }
}
