/*
 * Plays real audio through RadioPlayer from an in-process HTTP server and checks the raw PCM that
 * ends up in radio-out.raw. All tests share one server. /tone.mp3 sends the tone five times in a
 * row and counts requests. /text sends text that is not audio. Each test starts from stopAll, a
 * fresh client level and a config pointing at the tone. It then polls the output file until a
 * condition holds.
 */
package com.bralevel.oldradio;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedInputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;

/**
 * Plays from a local server into the sound device stand-in, which appends to radio-out.raw.
 * tone.mp3, 2 s of a stereo 440 Hz sine that decodes to 200448 bytes of PCM, was made with
 * `sox -n -r 44100 -c 2 -b 16 tone.wav synth 2 sine 440 vol 0.5` and `lame -b 64 tone.wav tone.mp3`.
 */
class RadioPlayerTest {
    private static final Path OUT = Path.of("radio-out.raw");
    /**
     * Counts hits on /tone.mp3 over all tests, so a test compares against the value it read before
     * starting, not against zero.
     */
    private static final AtomicInteger REQUESTS = new AtomicInteger();
    private static String base;
    private ClientLevel level;

    @BeforeAll
    static void serve() throws Exception {
        byte[] tone = RadioPlayerTest.class.getResourceAsStream("/tone.mp3").readAllBytes();
        // Port 0 lets the system pick a free port, and base is built from the port actually bound.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/tone.mp3", exchange -> {
            REQUESTS.incrementAndGet();
            // Five back-to-back copies give about 10 s of audio, so a stream outlasts the waits
            // below. The declared length covers all five.
            exchange.sendResponseHeaders(200, 5L * tone.length);
            for (int i = 0; i < 5; i++) {
                exchange.getResponseBody().write(tone);
            }
            exchange.close();
        });
        server.createContext("/text", exchange -> {
            // A length of 0 makes HttpServer send the body chunked, with no declared length.
            exchange.sendResponseHeaders(200, 0);
            // 8800 bytes (22 × 400) of text that is not audio.
            exchange.getResponseBody().write("plain text, not audio\n".repeat(400).getBytes());
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        OldRadio.init();
    }

    @BeforeEach
    void client() throws Exception {
        // RadioPlayer is used through static calls, so a stream left by an earlier test is stopped
        // first.
        RadioPlayer.stopAll();
        level = TestClient.clientLevel();
        TestClient.neoForgeConfig(base + "/tone.mp3");
        // With the old file gone, played() counts only this test's bytes.
        Files.deleteIfExists(OUT);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about 5 s, then asserts once more, so a timeout fails
        // with the condition false.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static long played() {
        // File.length() gives 0 while the file does not exist yet, so polling can start before any
        // output.
        return OUT.toFile().length();
    }

    private static ShortBuffer samples(byte[] bytes) {
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
    }

    @Test
    void theNearestRadioSetsGainByDistanceAndPanByThePlayersLook() throws Exception {
        // The player faces south, so a radio to the south-east stands on its left.
        RadioPlayer.start(TestClient.radio(level, 4, 64, 4, true));
        // 88200 bytes is half a second at 44100 Hz with 2 channels of 2 bytes each (176400 bytes a
        // second).
        await(() -> played() > 88200);
        RadioPlayer.stopAll();

        // The radio's centre 4.5 64.5 4.5 lies 4, 0.5 and 4 from the player, so the distance is
        // about 5.68 and t is about 0.823. The gain is t² × radioVolume 0.5 ≈ 0.338, with 32 being
        // maxDistance.
        double t = 1 - Math.sqrt(4 * 4 + 0.5 * 0.5 + 4 * 4) / 32;
        double gain = (float) (t * t * 0.5);
        AudioInputStream mp3 = AudioSystem.getAudioInputStream(new BufferedInputStream(getClass().getResourceAsStream("/tone.mp3")));
        // Decodes the same MP3 to signed 16-bit little-endian stereo at its own rate, as the
        // reference for the output.
        AudioFormat pcm = new AudioFormat(mp3.getFormat().getSampleRate(), 16, 2, true, false);
        ShortBuffer source = samples(AudioSystem.getAudioInputStream(pcm, mp3).readAllBytes());
        ShortBuffer out = samples(Files.readAllBytes(OUT));
        for (int i = 0; i < 40000; i += 2) {
            // Both source channels are averaged to mono, with integer division truncating, which
            // the 1.0 tolerance absorbs. The left channel gets the full gain. The right, away from
            // a radio on the player's left, gets gain × (1 − √0.5) ≈ 0.293 of it.
            int mono = (source.get(i) + source.get(i + 1)) / 2;
            assertEquals(mono * gain, out.get(i), 1.0);
            assertEquals(mono * gain * (1 - Math.sqrt(0.5)), out.get(i + 1), 1.0);
        }

        Files.delete(OUT);
        // 40 blocks east is past maxDistance 32, so bytes still flow but every one must be zero.
        RadioPlayer.start(TestClient.radio(level, 40, 64, 0, true));
        await(() -> played() > 88200);
        RadioPlayer.stopAll();
        for (byte sample : Files.readAllBytes(OUT)) {
            assertEquals(0, sample, "silent beyond maxDistance");
        }
    }

    @Test
    void radiosShareOneStreamThatEndsWithTheLastAndQuickTogglesLeaveOne() throws Exception {
        BlockPos first = TestClient.radio(level, 2, 64, 0, true);
        BlockPos second = TestClient.radio(level, -2, 64, 0, true);
        // Two radios playing at once must cost only one request, counted from here.
        int before = REQUESTS.get();
        RadioPlayer.start(first);
        RadioPlayer.start(second);
        // Stopping the first leaves the second playing, so the shared stream continues.
        RadioPlayer.stop(first);
        await(() -> played() > 88200);
        RadioPlayer.stop(second);
        // Sampling the size between two waits shows that output stopped once the last radio did.
        Thread.sleep(300);
        long stopped = played();
        Thread.sleep(300);
        assertEquals(stopped, played());
        assertEquals(before + 1, REQUESTS.get());

        Files.delete(OUT);
        RadioPlayer.start(first);
        // Each of the five starts opens its own request (before + 1 from above, + 5 here = before
        // + 6). The output must still come to exactly five copies, 5 × 200448 bytes, so only the
        // last stream may write.
        for (int i = 0; i < 4; i++) {
            RadioPlayer.stop(first);
            RadioPlayer.start(first);
        }
        await(() -> played() >= 5 * 200448);
        // The extra wait would catch bytes arriving after the full stream.
        Thread.sleep(500);
        assertEquals(5 * 200448, played());
        assertEquals(before + 6, REQUESTS.get());
    }

    @Test
    void errorsAreToldInChatAndANewStartOpensANewStream() throws Exception {
        BlockPos pos = TestClient.radio(level, 2, 64, 0, true);
        // Changed before start, so the stream opens /missing, which the server has no context for
        // and answers with 404.
        TestClient.neoForgeConfig(base + "/missing");
        RadioPlayer.start(pos);
        // The 404 yields three chat lines, and only the first and third are checked.
        await(() -> TestClient.CHAT.size() == 3);
        assertTrue(TestClient.CHAT.get(0).startsWith("[OldRadio] HTTP 404 "));
        assertTrue(TestClient.CHAT.get(2).startsWith("[OldRadio] Radio error: FileNotFoundException"));

        TestClient.neoForgeConfig(base + "/text");
        // A stop followed by a start opens a fresh stream that reads the URL now configured.
        RadioPlayer.stop(pos);
        RadioPlayer.start(pos);
        await(() -> TestClient.CHAT.size() == 4);
        assertTrue(TestClient.CHAT.get(3).startsWith("[OldRadio] Radio error: UnsupportedAudioFileException"));

        TestClient.neoForgeConfig(base + "/tone.mp3");
        RadioPlayer.stop(pos);
        RadioPlayer.start(pos);
        await(() -> played() > 0);
    }
}
