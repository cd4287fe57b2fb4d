// Stand-in for Minecraft 1.21.1, not the game.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor METAL = new MapColor();
}
