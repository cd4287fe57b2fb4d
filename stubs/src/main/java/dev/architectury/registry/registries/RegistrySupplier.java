// Stand-in for Architectury API 13, not the library.
package dev.architectury.registry.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/**
 * A final class here, while Architectury's RegistrySupplier is an interface.
 */
public final class RegistrySupplier<T> implements Supplier<T> {
    private final ResourceLocation id;
    final Supplier<? extends T> factory;
    volatile T value;

    RegistrySupplier(ResourceLocation id, Supplier<? extends T> factory) {
        this.id = id;
        this.factory = factory;
    }

    public ResourceLocation getId() { return id; }

    @Override
    public T get() {
        if (value == null) {
            throw new NullPointerException("Registry Object not present: " + id);
        }
        return value;
    }
}
