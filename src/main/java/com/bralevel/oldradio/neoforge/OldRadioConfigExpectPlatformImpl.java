/*
 * Static getters that pass each radio setting straight through to OldRadioConfigImpl, which reads
 * the current value from the NeoForge config spec.
 */
package com.bralevel.oldradio.neoforge;

public final class OldRadioConfigExpectPlatformImpl {
    private OldRadioConfigExpectPlatformImpl() {}

    public static String getStreamUrl() {
        return OldRadioConfigImpl.getStreamUrl();
    }

    public static double getMaxDistance() {
        return OldRadioConfigImpl.getMaxDistance();
    }

    public static double getRadioVolume() {
        return OldRadioConfigImpl.getRadioVolume();
    }
}
