package com.bralevel.oldradio.fabric;

import com.bralevel.oldradio.RadioPlayer;

import net.minecraft.class_1923;
import net.minecraft.class_2338;

/**
 * Thin delegates to RadioPlayer. Every method forwards its position argument unchanged and adds no
 * checks of its own.
 */
public final class RadioClientHooksImpl {

    private RadioClientHooksImpl() { }

    public static void toggleRadio(class_2338 pos) {
        RadioPlayer.toggle(pos);
    }

    public static void startRadio(class_2338 pos) {
        RadioPlayer.start(pos);
    }

    public static void stopRadio(class_2338 pos) {
        RadioPlayer.stop(pos);
    }

    public static boolean isRadioPlaying(class_2338 pos) {
        return RadioPlayer.isPlaying(pos);
    }

    public static void stopRadiosInChunk(class_1923 chunkPos) {
        RadioPlayer.stopRadiosInChunk(chunkPos);
    }

    public static void stopAllRadios() {
        RadioPlayer.stopAll();
    }
}
