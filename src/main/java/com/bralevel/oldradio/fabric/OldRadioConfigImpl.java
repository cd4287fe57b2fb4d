/*
 * Keeps the radio settings (stream URL, maximum distance, volume) in one static ConfigData object
 * read from oldradio.json in the Fabric config directory when the class is initialized. The
 * getters read that shared object, and the setters trim or clamp their input before changing it in
 * memory only. Nothing reaches disk until save() writes the whole object back as pretty-printed
 * JSON. load() and the setters apply the same cleanup, so values from the file and from callers
 * end up in the same ranges.
 */
package com.bralevel.oldradio.fabric;

import com.bralevel.oldradio.OldRadioConfig;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class OldRadioConfigImpl {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("oldradio.json");

    /**
     * Loaded once during class initialization and never replaced, only mutated, so later hand
     * edits to the file are not seen until the next start.
     */
    private static ConfigData data = load();

    private OldRadioConfigImpl() { }

    public static String getStreamUrl() {
        return data.streamUrl;
    }

    public static double getMaxDistance() {
        return data.maxDistance;
    }

    public static double getRadioVolume() {
        return data.radioVolume;
    }

    public static void setStreamUrl(String value) {
        // A null or all-whitespace value falls back to the default instead of storing an empty
        // URL, and surrounding spaces are removed otherwise.
        data.streamUrl = value != null && !value.trim().isEmpty()
                ? value.trim()
                : OldRadioConfig.DEFAULT_STREAM_URL;
    }

    public static void setMaxDistance(double value) {
        // For example, 300 becomes 256 and 0 becomes 1, the same range the options slider offers.
        data.maxDistance = clamp(value, 1.0, 256.0);
    }

    public static void setRadioVolume(double value) {
        data.radioVolume = clamp(value, 0.0, 1.0);
    }

    public static void save() {
        try {
            // The directory is created first because opening the writer fails if the parent folder
            // is missing.
            Files.createDirectories(CONFIG_PATH.getParent());
            // With default options the writer creates the file or truncates an existing one, so
            // the JSON fully replaces earlier contents.
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(data, writer);
            }
        } catch (IOException e) {
            // Write failures are ignored.
        }
    }

    /**
     * Defaults are returned when the file is missing, when reading throws IOException, or when the
     * JSON does not parse or parses to null. Values that are loaded are re-checked here, since the
     * file can be edited by hand.
     */
    private static ConfigData load() {
        if (Files.exists(CONFIG_PATH)) {
            try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
                ConfigData loaded = GSON.fromJson(reader, ConfigData.class);
                if (loaded != null) {
                    loaded.streamUrl = normalizeString(loaded.streamUrl, OldRadioConfig.DEFAULT_STREAM_URL);
                    loaded.maxDistance = clamp(loaded.maxDistance, 1.0, 256.0);
                    loaded.radioVolume = clamp(loaded.radioVolume, 0.0, 1.0);
                    return loaded;
                }
            } catch (IOException | RuntimeException ignored) { }
        }

        ConfigData defaults = new ConfigData();
        defaults.streamUrl = OldRadioConfig.DEFAULT_STREAM_URL;
        defaults.maxDistance = OldRadioConfig.DEFAULT_MAX_DISTANCE;
        defaults.radioVolume = OldRadioConfig.DEFAULT_RADIO_VOLUME;
        return defaults;
    }

    private static String normalizeString(String value, String fallback) {
        return value != null && !value.trim().isEmpty() ? value.trim() : fallback;
    }

    private static double clamp(double value, double min, double max) {
        // For example, clamp(-0.5, 0.0, 1.0) takes min(1.0, -0.5) = -0.5 and then max(0.0, -0.5) =
        // 0.0.
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Gson serializes these three fields as the JSON keys streamUrl, maxDistance and radioVolume.
     */
    private static final class ConfigData {
        private String streamUrl = OldRadioConfig.DEFAULT_STREAM_URL;
        private double maxDistance = OldRadioConfig.DEFAULT_MAX_DISTANCE;
        private double radioVolume = OldRadioConfig.DEFAULT_RADIO_VOLUME;
    }
}
