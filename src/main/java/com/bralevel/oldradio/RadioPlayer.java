/*
 * Plays a single shared network audio stream on the client while at least one radio position is
 * registered. Volume and stereo balance depend on how far the player is from the nearest radio and
 * which way the player faces. The synchronized start, stop, toggle and chunk methods change the
 * position set. Adding the first position starts a daemon thread that connects, decodes the stream
 * to 16-bit stereo PCM and writes it to a sound line; emptying the set stops that thread.
 * playThread identifies the thread that owns the published connection, streams and line. The
 * worker checks it before publishing and before each buffer, and both stopStream and
 * cleanupAfterPlayback close the resources and clear it under the class lock.
 */
package com.bralevel.oldradio;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.SourceDataLine;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.phys.Vec3;

public final class RadioPlayer {
    /**
     * This is a multiple of the 4-byte stereo frame, so a full read contains only whole frames.
     */
    private static final int BUFFER_SIZE = 4096;

    /**
     * Set to true under the lock just before a worker is created, and set to false by stopStream
     * or by the owning worker's cleanup. It prevents a second worker from being started.
     */
    private static volatile boolean playing = false;
    /**
     * Holds the worker thread that owns the four resource fields below, or null when no stream is
     * active.
     */
    private static volatile Thread playThread;
    private static volatile HttpURLConnection connection;
    private static volatile InputStream rawStream;
    private static volatile AudioInputStream decodedStream;
    private static volatile SourceDataLine line;

    // УТОЧНЫЙ список активных радио
    private static final Set<BlockPos> activeRadios = new HashSet<>();

    private RadioPlayer() {
    }

    public static synchronized void toggle(BlockPos pos) {
        // Toggling uses an immutable copy so that contains compares against the same kind of key
        // that start stores.
        BlockPos p = pos.immutable();

        if (activeRadios.contains(p)) {
            stop(p);
        } else {
            start(p);
        }
    }

    public static synchronized void start(BlockPos pos) {
        // add returns false for a position that is already present, so a duplicate start does
        // nothing. A new position restarts the stream if a previous worker has ended and reset
        // playing.
        if (activeRadios.add(pos.immutable())) {
            if (!playing) {
                startStream();
            }
        }
    }

    public static synchronized void stop(BlockPos pos) {
        // Removing a position that is not in the set is harmless. The stream stops only when no
        // position remains, so other radios keep it running.
        activeRadios.remove(pos.immutable());
        if (activeRadios.isEmpty()) {
            stopStream();
        }
    }

    public static synchronized boolean isPlaying(BlockPos pos) {
        return activeRadios.contains(pos.immutable());
    }

    public static synchronized void stopRadiosInChunk(ChunkPos chunkPos) {
        // Shifting right by 4 converts a block coordinate to its chunk coordinate and rounds
        // negatives down. For example, x = -1 gives chunk -1 and x = 17 gives chunk 1.
        activeRadios.removeIf(pos -> pos.getX() >> 4 == chunkPos.x
                && pos.getZ() >> 4 == chunkPos.z);

        if (activeRadios.isEmpty()) {
            stopStream();
        }
    }

    public static synchronized void stopAll() {
        activeRadios.clear();
        stopStream();
    }

    /**
     * Returns early so that a second worker never starts while one is marked as playing, and no
     * worker starts when there is nothing to play.
     */
    private static synchronized void startStream() {
        if (playing) {
            return;
        }

        if (activeRadios.isEmpty()) {
            return;
        }

        playing = true;
        playThread = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    String streamUrl = OldRadioConfig.getStreamUrl();

                    conn = (HttpURLConnection) new URL(streamUrl).openConnection();
                    // Setting Icy-MetaData to 0 asks the server not to interleave stream metadata,
                    // so the response body contains only audio.
                    conn.setRequestProperty("User-Agent", "Mozilla/5.0");
                    conn.setRequestProperty("Icy-MetaData", "0");
                    // The 10 s connect timeout and 15 s read timeout make a stalled server raise
                    // an exception instead of blocking the worker indefinitely.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(15000);
                    conn.setInstanceFollowRedirects(true);
                    conn.connect();

                    int responseCode = conn.getResponseCode();
                    String responseMessage = conn.getResponseMessage();
                    String contentType = conn.getContentType();

                    // A bad status is only reported here. For codes of 400 and above,
                    // getInputStream throws, and the catch below handles it.
                    if (responseCode < 200 || responseCode >= 300) {
                        tell("HTTP " + responseCode + " " + responseMessage);
                        tell("Content-Type: " + contentType);
                    }

                    InputStream input = new BufferedInputStream(conn.getInputStream());
                    // Requires an installed audio file reader for the stream's encoding; otherwise
                    // this throws UnsupportedAudioFileException.
                    AudioInputStream mp3Stream = AudioSystem.getAudioInputStream(input);

                    AudioFormat baseFormat = mp3Stream.getFormat();
                    // Targets signed 16-bit little-endian stereo with 4-byte frames at the source
                    // sample rate, which is exactly the layout applySpatial16BitStereo expects. At
                    // 44100 Hz, this is 176,400 bytes per second.
                    AudioFormat decodedFormat = new AudioFormat(
                            AudioFormat.Encoding.PCM_SIGNED,
                            baseFormat.getSampleRate(),
                            16,
                            2,
                            4,
                            baseFormat.getSampleRate(),
                            false
                    );

                    AudioInputStream pcmStream = AudioSystem.getAudioInputStream(decodedFormat, mp3Stream);

                    DataLine.Info info = new DataLine.Info(SourceDataLine.class, decodedFormat);
                    SourceDataLine outLine = (SourceDataLine) AudioSystem.getLine(info);
                    outLine.open(decodedFormat);
                    outLine.start();

                    synchronized (RadioPlayer.class) {
                        // A stream stopped or replaced while it connected closes its own resources.
                        if (playThread != Thread.currentThread()) {
                            pcmStream.close();
                            outLine.close();
                            conn.disconnect();
                            return;
                        }
                        // Publishing the resources under the lock lets stopStream close them,
                        // which ends a read that is blocked on them.
                        RadioPlayer.connection = conn;
                        RadioPlayer.rawStream = input;
                        RadioPlayer.decodedStream = pcmStream;
                        RadioPlayer.line = outLine;
                    }

                    byte[] buffer = new byte[BUFFER_SIZE];
                    int bytesRead;

                    // Ownership is re-read for every chunk. stopStream clears playThread and closes
                    // the streams, so a blocked read returns or throws.
                    while (playThread == Thread.currentThread() && (bytesRead = pcmStream.read(buffer, 0, buffer.length)) != -1) {
                        // Gain and pan are recalculated for each buffer. At 44100 Hz, 4096 bytes
                        // is 1024 frames, or about 23 ms, so the sound follows the player's
                        // movement at about that rate.
                        float gain = currentLinearGain();
                        float pan = currentPan();
                        applySpatial16BitStereo(buffer, bytesRead, gain, pan);
                        outLine.write(buffer, 0, bytesRead);
                    }

                    outLine.drain();

                } catch (Exception ex) {
                    // A stopped stream's read may fail on its closed resources; that is no error.
                    if (playThread == Thread.currentThread()) {
                        ex.printStackTrace();
                        tell("Radio error: " + ex.getClass().getSimpleName() + ": " + ex.getMessage());
                    }
                    // Cleanup closes only published resources, so a stream that failed before
                    // publishing drops its own connection here.
                    if (conn != null) {
                        conn.disconnect();
                    }
                } finally {
                    // This runs on every exit path, including the early return for a worker that
                    // was replaced. cleanupAfterPlayback does nothing for a thread that no longer
                    // owns playThread.
                    cleanupAfterPlayback();
                }
            }
        }, "OldRadio-StreamPlayer");

        // A daemon thread does not keep the JVM running when the game exits.
        playThread.setDaemon(true);
        playThread.start();
    }

    private static synchronized void stopStream() {
        // Stops everything in order. The streams are closed first so that a blocked read in the
        // worker returns or throws, then the line and the connection are closed. Clearing
        // playThread last makes the worker's next ownership check fail. A worker that is still
        // connecting finds that it is no longer the owner and closes its own resources.
        playing = false;

        try {
            if (decodedStream != null) {
                decodedStream.close();
            }
        } catch (Exception ignored) {
        }

        try {
            if (rawStream != null) {
                rawStream.close();
            }
        } catch (Exception ignored) {
        }

        try {
            if (line != null) {
                line.stop();
                line.flush();
                line.close();
            }
        } catch (Exception ignored) {
        }

        try {
            if (connection != null) {
                connection.disconnect();
            }
        } catch (Exception ignored) {
        }

        Thread t = playThread;
        if (t != null) {
            // Interrupting affects only interruptible waits, because a blocked classic socket read
            // ignores interrupts. That is why the streams are closed before this step.
            t.interrupt();
        }

        decodedStream = null;
        rawStream = null;
        line = null;
        connection = null;
        playThread = null;
    }

    public static synchronized void removeRadio(BlockPos pos) {
        stop(pos);
    }

    /**
     * Shares the class lock with stopStream. Only the current stream cleans up: a stopped one was
     * cleaned by stopStream, and a replaced one must not close its successor.
     */
    private static synchronized void cleanupAfterPlayback() {
        if (playThread != Thread.currentThread()) {
            return;
        }

        try {
            if (decodedStream != null) {
                decodedStream.close();
            }
        } catch (Exception ignored) {
        }

        try {
            if (rawStream != null) {
                rawStream.close();
            }
        } catch (Exception ignored) {
        }

        try {
            if (line != null) {
                line.stop();
                line.flush();
                line.close();
            }
        } catch (Exception ignored) {
        }

        try {
            if (connection != null) {
                connection.disconnect();
            }
        } catch (Exception ignored) {
        }

        decodedStream = null;
        rawStream = null;
        line = null;
        connection = null;
        playThread = null;
        // Resetting playing lets the next start call launch a new worker after a stream ends or
        // fails.
        playing = false;
    }

    /**
     * Computes gain from the nearest radio as ((1 - d / max)^2) * volume, clamped to the range 0
     * to 1. With max 32, volume 0.5 and d 8: 0.75^2 = 0.5625, and half of that is 0.28125.
     */
    private static float currentLinearGain() {
        Minecraft mc = Minecraft.getInstance();
        Player player = mc.player;
        if (player == null || mc.level == null) {
            return 0.0F;
        }

        double maxDistance = OldRadioConfig.getMaxDistance();
        double radioVolume = OldRadioConfig.getRadioVolume();
        double nearest = Double.MAX_VALUE;

        synchronized (RadioPlayer.class) {
            // Removes positions where the radio block is no longer present, so a broken or
            // replaced radio stops counting. If the set becomes empty, the result is silence, but
            // the stream is not stopped here.
            activeRadios.removeIf(pos -> mc.level.getBlockState(pos).getBlock() != ModBlocks.OLD_RADIO.get());

            if (activeRadios.isEmpty()) {
                return 0.0F;
            }

            for (BlockPos pos : activeRadios) {
                double dist = player.position().distanceTo(Vec3.atCenterOf(pos));
                if (dist < nearest) {
                    nearest = dist;
                }
            }
        }

        // This also handles a configured distance of zero or less, because nearest is never
        // negative. That returns silence before the division below could divide by zero.
        if (nearest >= maxDistance) {
            return 0.0F;
        }

        double t = 1.0D - (nearest / maxDistance);
        t = t * t;
        t = t * radioVolume;
        return (float) Math.max(0.0D, Math.min(1.0D, t));
    }

    /**
     * Returns the dot product of the horizontal unit vector toward the nearest radio and the
     * player's right-hand vector: +1 means fully right, -1 fully left, and 0 ahead or behind.
     */
    private static float currentPan() {
        Minecraft mc = Minecraft.getInstance();
        Player player = mc.player;
        if (player == null || mc.level == null) {
            return 0.0F;
        }

        Vec3 playerPos = player.position();
        BlockPos nearestPos = null;
        double nearest = Double.MAX_VALUE;

        synchronized (RadioPlayer.class) {
            activeRadios.removeIf(pos -> mc.level.getBlockState(pos).getBlock() != ModBlocks.OLD_RADIO.get());

            if (activeRadios.isEmpty()) {
                return 0.0F;
            }

            for (BlockPos pos : activeRadios) {
                double dist = playerPos.distanceTo(Vec3.atCenterOf(pos));
                if (dist < nearest) {
                    nearest = dist;
                    nearestPos = pos;
                }
            }
        }

        if (nearestPos == null) {
            return 0.0F;
        }

        Vec3 toRadio = Vec3.atCenterOf(nearestPos).subtract(playerPos);
        double len = Math.sqrt(toRadio.x * toRadio.x + toRadio.z * toRadio.z);
        // A radio directly above or below the player has no horizontal direction, so the sound
        // stays centered.
        if (len < 0.0001D) {
            return 0.0F;
        }

        double nx = toRadio.x / len;
        double nz = toRadio.z / len;

        Vec3 look = player.getLookAngle();
        double lookLen = Math.sqrt(look.x * look.x + look.z * look.z);
        // When the player looks straight up or down, there is no horizontal facing, so the result
        // is centered.
        if (lookLen < 0.0001D) {
            return 0.0F;
        }

        double lx = look.x / lookLen;
        double lz = look.z / lookLen;

        // Rotates the look vector by 90 degrees to get the right-hand vector. Facing south (0, 1)
        // gives (-1, 0), which is west, so a radio to the west gives pan +1.
        double rx = -lz;
        double rz = lx;

        double pan = nx * rx + nz * rz;
        return (float) Math.max(-1.0D, Math.min(1.0D, pan));
    }

    /**
     * Mixes each frame down to mono, then pans it linearly. The near side keeps the full gain and
     * the far side is scaled by 1 - |pan|. With gain 0.5 and pan 0.6, the left channel gets 0.2
     * and the right gets 0.5. A trailing partial frame is left unchanged.
     */
    private static void applySpatial16BitStereo(byte[] buffer, int length, float gain, float pan) {
        float leftGain = gain * (pan <= 0.0F ? 1.0F : (1.0F - pan));
        float rightGain = gain * (pan >= 0.0F ? 1.0F : (1.0F + pan));

        for (int i = 0; i + 3 < length; i += 4) {
            // Samples are little-endian, so the low byte comes first.
            short leftSample = (short) (((buffer[i + 1] & 0xFF) << 8) | (buffer[i] & 0xFF));
            short rightSample = (short) (((buffer[i + 3] & 0xFF) << 8) | (buffer[i + 2] & 0xFF));

            // The sum is computed as an int so it cannot overflow: 30000 + 30000 = 60000, which
            // halves to 30000.
            int monoSample = (leftSample + rightSample) / 2;

            int leftScaled = Math.round(monoSample * leftGain);
            int rightScaled = Math.round(monoSample * rightGain);

            leftScaled = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, leftScaled));
            rightScaled = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, rightScaled));

            buffer[i] = (byte) (leftScaled & 0xFF);
            buffer[i + 1] = (byte) ((leftScaled >> 8) & 0xFF);
            buffer[i + 2] = (byte) (rightScaled & 0xFF);
            buffer[i + 3] = (byte) ((rightScaled >> 8) & 0xFF);
        }
    }

    /**
     * Posted to the client thread because chat must not be touched from the stream thread. The
     * message is dropped if no player exists when it is posted or when it runs.
     */
    private static void tell(String msg) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null) {
            mc.execute(new Runnable() {
                @Override
                public void run() {
                    if (mc.player != null) {
                        mc.player.displayClientMessage(
                                Component.literal("[OldRadio] " + msg),
                                false
                        );
                    }
                }
            });
        }
    }
}
