// Stand-in for Minecraft 1.21.1, not the game.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;

public class LevelChunk extends ChunkAccess {
    public LevelChunk(ChunkPos pos) { super(pos); }
}
