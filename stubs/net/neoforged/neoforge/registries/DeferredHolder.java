// Stand-in for NeoForge's DeferredHolder: empty until its register binds it on the registration event.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<R> key;
    private final Supplier<? extends T> supplier;
    private T value;

    DeferredHolder(ResourceKey<R> key, Supplier<? extends T> supplier) {
        this.key = key;
        this.supplier = supplier;
    }

    void bind(Registry<R> registry) {
        value = registry.register(key.location(), supplier.get());
    }

    public ResourceLocation getId() {
        return key.location();
    }

    @Override
    public T get() {
        // Here only bind sets value, whereas NeoForge's get looks the key up in its registry.
        if (value == null) throw new NullPointerException("Trying to access unbound value: " + key);
        return value;
    }
}
