/*
 * Builds a NeoForge config spec with three radio settings under a "radio" section and exposes
 * their current values through static getters. The static block runs the builder once. It keeps
 * the spec so the entry point can register it, and keeps the value holders for the getters to
 * read.
 */
package com.bralevel.oldradio.neoforge;

import com.bralevel.oldradio.OldRadioConfig;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public final class OldRadioConfigImpl {
    private OldRadioConfigImpl() {}

    public static final ModConfigSpec SPEC;
    public static final ConfigValues CONFIG;

    static {
        // configure calls the ConfigValues constructor with a new builder and returns the filled
        // holder and the built spec together as a pair.
        Pair<ConfigValues, ModConfigSpec> pair = new ModConfigSpec.Builder().configure(ConfigValues::new);
        CONFIG = pair.getLeft();
        SPEC = pair.getRight();
    }

    public static final class ConfigValues {
        public final ModConfigSpec.ConfigValue<String> streamUrl;
        public final ModConfigSpec.DoubleValue maxDistance;
        public final ModConfigSpec.DoubleValue radioVolume;

        public ConfigValues(ModConfigSpec.Builder builder) {
            // push and pop must stay paired around the definitions so that all three keys nest
            // under the radio section.
            builder.push("radio");

            streamUrl = builder
                    .comment("Internet stream URL for the radio")
                    .translation("oldradio.config.stream_url")
                    .define("streamUrl", OldRadioConfig.DEFAULT_STREAM_URL);

            maxDistance = builder
                    .comment("Maximum distance in blocks before the radio is silent")
                    .translation("oldradio.config.max_distance")
                    .defineInRange("maxDistance", OldRadioConfig.DEFAULT_MAX_DISTANCE, 1.0, 256.0);

            radioVolume = builder
                    .comment("Base radio volume multiplier")
                    .translation("oldradio.config.radio_volume")
                    .defineInRange("radioVolume", OldRadioConfig.DEFAULT_RADIO_VOLUME, 0.0, 1.0);

            builder.pop();
        }
    }

    public static String getStreamUrl() {
        return CONFIG.streamUrl.get();
    }

    public static double getMaxDistance() {
        return CONFIG.maxDistance.get();
    }

    public static double getRadioVolume() {
        return CONFIG.radioVolume.get();
    }
}
