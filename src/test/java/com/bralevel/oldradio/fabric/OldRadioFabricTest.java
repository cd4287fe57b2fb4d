/*
 * Runs the Fabric entry point, then fires client chunk and lifecycle events by hand. Radios in a
 * loaded chunk must start, and switched-off ones must not. An unloaded chunk stops its radios, and
 * client stopping stops the rest. It then builds the Mod Menu config screen from a file holding a
 * bad value and saves a distance above range through it.
 */
package com.bralevel.oldradio.fabric;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import com.bralevel.oldradio.RadioPlayer;
import com.bralevel.oldradio.TestClient;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.gui.YACLScreen;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientChunkEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.LevelChunk;

class OldRadioFabricTest {
    @Test
    void startFollowsClientChunksAndStoppingAndTheModMenuScreenSaves() throws Exception {
        // Before the Architectury swap (the fabric jar) the common code reads the NeoForge config.
        TestClient.neoForgeConfig(TestClient.NOWHERE);
        new OldRadioFabric().onInitialize();
        ClientLevel level = TestClient.clientLevel();
        // Chunk coordinates are block coordinates divided by 16, rounding down. So −3,−3 and the
        // switched-off −5,−5 lie in chunk −1,−1, and 20,3 lies in chunk 1,0.
        BlockPos west = TestClient.radio(level, -3, 64, -3, true);
        BlockPos off = TestClient.radio(level, -5, 64, -5, false);
        BlockPos east = TestClient.radio(level, 20, 64, 3, true);
        LevelChunk westChunk = new LevelChunk(new ChunkPos(-1, -1));

        ClientChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(level, westChunk);
        ClientChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(level, new LevelChunk(new ChunkPos(1, 0)));
        assertTrue(RadioPlayer.isPlaying(west));
        assertFalse(RadioPlayer.isPlaying(off));
        // Only the west chunk is unloaded, so the east radio in its still-loaded chunk keeps
        // playing.
        ClientChunkEvents.CHUNK_UNLOAD.invoker().onChunkUnload(level, westChunk);
        assertFalse(RadioPlayer.isPlaying(west));
        assertTrue(RadioPlayer.isPlaying(east));
        ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(Minecraft.getInstance());
        assertFalse(RadioPlayer.isPlaying(east));

        // The screen must still build when maxDistance in the file is not a number.
        TestClient.writeConfig("oldradio.json", "{\"maxDistance\": \"far\"}");
        YACLScreen screen = (YACLScreen) new OldRadioModMenu().getModConfigScreenFactory().create(null);
        // Index 1 of the first category is the distance option, which the name check confirms.
        Option<Double> distance = (Option<Double>) screen.config.categories().get(0).options().get(1);
        assertEquals("Max Distance", distance.name().getString());
        // Setting 300 through the option's binding and saving must store the upper bound 256.0,
        // not 300.
        distance.binding().setValue(300.0);
        screen.config.saveFunction().run();
        assertTrue(Files.readString(Path.of("config", "oldradio.json")).contains("\"maxDistance\": 256.0"));
    }
}
