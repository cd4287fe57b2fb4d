/*
 * Checks the Fabric JSON config. A hand-edited file with a blank URL and out-of-range numbers
 * reads back as the default URL and values clamped into range. The setters trim, clamp and then
 * save in a fixed pretty-printed layout.
 */
package com.bralevel.oldradio.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import com.bralevel.oldradio.OldRadioConfig;
import com.bralevel.oldradio.TestClient;

class OldRadioConfigImplTest {
    @Test
    void aHandEditedFileIsCorrectedAndTheSettersFallBackTrimClampAndSave() throws Exception {
        TestClient.writeConfig("oldradio.json", "{\"streamUrl\": \"   \", \"maxDistance\": 999, \"radioVolume\": -3}");
        assertEquals(OldRadioConfig.DEFAULT_STREAM_URL, OldRadioConfigImpl.getStreamUrl());
        // 999 is clamped down to 256 and −3 up to 0. Below, 0.5 is raised to the lower bound 1.0
        // and 1.5 lowered to 1.0.
        assertEquals(256.0, OldRadioConfigImpl.getMaxDistance());
        assertEquals(0.0, OldRadioConfigImpl.getRadioVolume());

        OldRadioConfigImpl.setStreamUrl("  " + TestClient.NOWHERE + "  ");
        OldRadioConfigImpl.setMaxDistance(0.5);
        OldRadioConfigImpl.setRadioVolume(1.5);
        OldRadioConfigImpl.save();
        assertEquals("{\n  \"streamUrl\": \"" + TestClient.NOWHERE + "\",\n  \"maxDistance\": 1.0,\n  \"radioVolume\": 1.0\n}",
                Files.readString(Path.of("config", "oldradio.json")));

        // A blank URL given to the setter falls back just like one read from the file.
        OldRadioConfigImpl.setStreamUrl(" ");
        assertEquals(OldRadioConfig.DEFAULT_STREAM_URL, OldRadioConfigImpl.getStreamUrl());
    }
}
