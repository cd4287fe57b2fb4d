/*
 * Offers client entry points for radio playback, with each @ExpectPlatform method forwarding to
 * its platform implementation class. restoreChunk is the only method with its own logic. It
 * combines isRadioPlaying and startRadio so that applying it to the same chunk more than once
 * starts only radios that are on and not already playing.
 */
package com.bralevel.oldradio;

import com.bralevel.oldradio.neoforge.RadioClientHooksImpl;

import dev.architectury.injectables.annotations.ExpectPlatform;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class RadioClientHooks {
    private RadioClientHooks() {
    }

    @ExpectPlatform
    public static void toggleRadio(BlockPos pos) {
        RadioClientHooksImpl.toggleRadio(pos);
    }

    @ExpectPlatform
    public static void startRadio(BlockPos pos) {
        RadioClientHooksImpl.startRadio(pos);
    }

    @ExpectPlatform
    public static void stopRadio(BlockPos pos) {
        RadioClientHooksImpl.stopRadio(pos);
    }

    @ExpectPlatform
    public static boolean isRadioPlaying(BlockPos pos) {
        return RadioClientHooksImpl.isRadioPlaying(pos);
    }

    @ExpectPlatform
    public static void stopRadiosInChunk(ChunkPos chunkPos) {
        RadioClientHooksImpl.stopRadiosInChunk(chunkPos);
    }

    @ExpectPlatform
    public static void stopAllRadios() {
        RadioClientHooksImpl.stopAllRadios();
    }

    /**
     * Checks every position in the chunk's 16 by 16 column across the full build height. In a
     * world 384 blocks tall, that is 16 * 16 * 384 = 98,304 block-state lookups per call.
     */
    public static void restoreChunk(Level level, ChunkPos chunkPos) {
        int minX = chunkPos.getMinBlockX();
        int minZ = chunkPos.getMinBlockZ();

        for (int x = minX; x < minX + 16; x++) {
            for (int z = minZ; z < minZ + 16; z++) {
                for (int y = level.getMinBuildHeight(); y < level.getMaxBuildHeight(); y++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = level.getBlockState(pos);

                    if (state.getBlock() != ModBlocks.OLD_RADIO.get()) {
                        continue;
                    }

                    // The hasProperty check prevents getValue from throwing if a state of this
                    // block has no ON property.
                    if (!state.hasProperty(OldRadioBlock.ON) || !state.getValue(OldRadioBlock.ON)) {
                        continue;
                    }

                    // Without this check, restoring a chunk twice would call startRadio again for
                    // radios that are already registered.
                    if (!isRadioPlaying(pos)) {
                        startRadio(pos);
                    }
                }
            }
        }
    }
}
