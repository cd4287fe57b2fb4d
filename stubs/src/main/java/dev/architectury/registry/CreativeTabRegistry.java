// Stand-in for Architectury API 13, not the library.
package dev.architectury.registry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

public final class CreativeTabRegistry {
    private static final Map<ResourceKey<CreativeModeTab>, List<Supplier<? extends Item>>> APPENDED = new ConcurrentHashMap<>();

    private CreativeTabRegistry() { }

    @SafeVarargs
    public static <T extends Supplier<? extends Item>> void append(ResourceKey<CreativeModeTab> tab, T... items) {
        APPENDED.computeIfAbsent(tab, k -> new ArrayList<>()).addAll(List.of(items));
    }

    /** What the tab shows besides its own items, as the game asks when it fills the tab. */
    public static List<Item> contents(ResourceKey<CreativeModeTab> tab) {
        return APPENDED.getOrDefault(tab, List.of()).stream().<Item>map(Supplier::get).toList();
    }
}
