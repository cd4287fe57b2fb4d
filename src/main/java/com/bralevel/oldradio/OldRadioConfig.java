/*
 * Holds the stream address, hearing distance and volume defaults, and exposes getters marked
 * @ExpectPlatform. Each getter delegates to a platform implementation class. RadioPlayer reads
 * these values while it plays.
 */
package com.bralevel.oldradio;

import com.bralevel.oldradio.neoforge.OldRadioConfigImpl;

import dev.architectury.injectables.annotations.ExpectPlatform;

public final class OldRadioConfig {
    public static final String DEFAULT_STREAM_URL = "http://stream2.early1900s.org:8000/stream";
    /**
     * Distance in blocks at which RadioPlayer's gain reaches zero.
     */
    public static final double DEFAULT_MAX_DISTANCE = 32.0D;
    public static final double DEFAULT_RADIO_VOLUME = 0.5D;

    private OldRadioConfig() {
    }

    @ExpectPlatform
    public static String getStreamUrl() {
        return OldRadioConfigImpl.getStreamUrl();
    }

    @ExpectPlatform
    public static double getMaxDistance() {
        return OldRadioConfigImpl.getMaxDistance();
    }

    @ExpectPlatform
    public static double getRadioVolume() {
        return OldRadioConfigImpl.getRadioVolume();
    }
}
