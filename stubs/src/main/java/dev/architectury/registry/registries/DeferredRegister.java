// Stand-in for Architectury API 13, not the library.
package dev.architectury.registry.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class DeferredRegister<T> {
    private final String modId;
    private final ResourceKey<Registry<T>> key;
    private final List<RegistrySupplier<? extends T>> entries = new ArrayList<>();

    private DeferredRegister(String modId, ResourceKey<Registry<T>> key) {
        this.modId = modId;
        this.key = key;
    }

    public static <T> DeferredRegister<T> create(String modId, ResourceKey<Registry<T>> key) {
        return new DeferredRegister<>(modId, key);
    }

    public <R extends T> RegistrySupplier<R> register(String id, Supplier<? extends R> supplier) {
        RegistrySupplier<R> entry = new RegistrySupplier<>(ResourceLocation.fromNamespaceAndPath(modId, id), supplier);
        entries.add(entry);
        return entry;
    }

    /** Creates the entries in the order they were declared and adds them to the game's registry. */
    public void register() {
        entries.forEach(this::create);
    }

    private <R extends T> void create(RegistrySupplier<R> entry) {
        // This stub creates and registers each entry the moment register() is called.
        entry.value = Registry.register(Registry.of(key), entry.getId(), entry.factory.get());
    }
}
