/*
 * Static forwarders from the client hook calls to RadioPlayer. Each method passes its argument
 * straight through and returns RadioPlayer's result, and the class keeps no state.
 */
package com.bralevel.oldradio.fabric;

import com.bralevel.oldradio.RadioPlayer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;

public final class RadioClientHooksImpl {

    private RadioClientHooksImpl() { }

    public static void toggleRadio(BlockPos pos) {
        RadioPlayer.toggle(pos);
    }

    public static void startRadio(BlockPos pos) {
        RadioPlayer.start(pos);
    }

    public static void stopRadio(BlockPos pos) {
        RadioPlayer.stop(pos);
    }

    public static boolean isRadioPlaying(BlockPos pos) {
        return RadioPlayer.isPlaying(pos);
    }

    /**
     * Called from the chunk unload event so that radios stop when their chunk leaves the client.
     */
    public static void stopRadiosInChunk(ChunkPos chunkPos) {
        RadioPlayer.stopRadiosInChunk(chunkPos);
    }

    public static void stopAllRadios() {
        RadioPlayer.stopAll();
    }
}
