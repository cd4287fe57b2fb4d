// Stand-in for Minecraft 1.21.1, not the game.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) { }
