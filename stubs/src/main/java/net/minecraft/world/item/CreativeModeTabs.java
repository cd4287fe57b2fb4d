// Stand-in for Minecraft 1.21.1, not the game.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS =
            new ResourceKey<>(ResourceLocation.parse("creative_mode_tab"), ResourceLocation.parse("building_blocks"));
}
