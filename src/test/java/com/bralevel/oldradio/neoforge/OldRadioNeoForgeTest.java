/*
 * Constructs the NeoForge entry point for the client and checks what it sets up. It reads the
 * config from the TOML file and puts a config screen factory on the mod container. It registers
 * the click sound and appends the old radio item to the building blocks tab. It then posts chunk
 * and level events for a server level and a client level on the NeoForge bus. Only the
 * client-level events may start or stop radios.
 */
package com.bralevel.oldradio.neoforge;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.bralevel.oldradio.OldRadioConfig;
import com.bralevel.oldradio.OldRadioSounds;
import com.bralevel.oldradio.RadioPlayer;
import com.bralevel.oldradio.TestClient;

import dev.architectury.registry.CreativeTabRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.level.LevelEvent;

class OldRadioNeoForgeTest {
    @Test
    void startRegistersTheModAndItsListenersFollowOnlyClientLevels() throws Exception {
        // maxDistance 500 is out of range, and here getMaxDistance is expected to give the
        // default. The Fabric config test instead sees such values clamped.
        TestClient.writeConfig("oldradio-client.toml",
                "[radio]\nstreamUrl = \"" + TestClient.NOWHERE + "\"\nmaxDistance = 500.0\nradioVolume = 0.25\n");
        ModContainer container = new ModContainer("oldradio");
        new OldRadioNeoForge(container, Dist.CLIENT);

        assertEquals(List.of(TestClient.NOWHERE, OldRadioConfig.DEFAULT_MAX_DISTANCE, 0.25),
                List.of(OldRadioConfig.getStreamUrl(), OldRadioConfig.getMaxDistance(), OldRadioConfig.getRadioVolume()));
        assertInstanceOf(ConfigurationScreen.class,
                container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, null));
        assertEquals(OldRadioSounds.OLDRADIO_CLICK.get(), Registry.of(Registries.SOUND_EVENT).get(ResourceLocation.parse("oldradio:oldradio_click")));
        // The stub's contents lists only appended items, so this also checks that the radio item
        // is the only one appended to the tab.
        assertEquals(List.of(Registry.of(Registries.ITEM).get(ResourceLocation.parse("oldradio:old_radio"))),
                CreativeTabRegistry.contents(CreativeModeTabs.BUILDING_BLOCKS));

        Level client = TestClient.clientLevel();
        Level server = new Level(false);
        // Both radios lie in chunk 0,0, since 3 and 5 are below 16. The y of −60 does not change
        // which chunk holds the block.
        BlockPos on = TestClient.radio(client, 3, -60, 3, true);
        BlockPos off = TestClient.radio(client, 5, 64, 5, false);
        LevelChunk chunk = new LevelChunk(new ChunkPos(0, 0));
        // Carries the same chunk but comes from the server level, so nothing may start.
        NeoForge.EVENT_BUS.post(new ChunkEvent.Load(chunk, server));
        assertFalse(RadioPlayer.isPlaying(on));
        // The client load comes first. A server chunk unload and a server level unload follow, and
        // neither may stop the radio the client load started.
        for (Event event : List.of(new ChunkEvent.Load(chunk, client), new ChunkEvent.Unload(chunk, server), new LevelEvent.Unload(server))) {
            NeoForge.EVENT_BUS.post(event);
        }
        assertTrue(RadioPlayer.isPlaying(on));
        assertFalse(RadioPlayer.isPlaying(off));
        NeoForge.EVENT_BUS.post(new ChunkEvent.Unload(chunk, client));
        assertFalse(RadioPlayer.isPlaying(on));
        // Unloading the whole client level must stop its radios too, not only a chunk unload.
        NeoForge.EVENT_BUS.post(new ChunkEvent.Load(chunk, client));
        NeoForge.EVENT_BUS.post(new LevelEvent.Unload(client));
        assertFalse(RadioPlayer.isPlaying(on));
    }
}
