/*
 * Mod entry point that registers the client config and then calls OldRadio.init. On the client
 * only, it also registers a config screen and chunk and level listeners. The listeners tie
 * playback to what the client has loaded: a loaded chunk gets its radios restored, an unloaded
 * chunk has its radios stopped, and unloading a level stops every radio.
 */
package com.bralevel.oldradio.neoforge;

import com.bralevel.oldradio.OldRadio;
import com.bralevel.oldradio.RadioClientHooks;

import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.level.LevelEvent;

@Mod(OldRadio.MOD_ID)
public final class OldRadioNeoForge {

    public OldRadioNeoForge(ModContainer container, Dist dist) {
        container.registerConfig(ModConfig.Type.CLIENT, OldRadioConfigImpl.SPEC);
        // Dist is the physical side, so a dedicated server skips the screen and the listeners.
        if (dist == Dist.CLIENT) {
            container.registerExtensionPoint(IConfigScreenFactory.class,
                (mod, parent) -> new ConfigurationScreen(mod, parent));
            NeoForge.EVENT_BUS.addListener(this::onChunkLoad);
            NeoForge.EVENT_BUS.addListener(this::onChunkUnload);
            NeoForge.EVENT_BUS.addListener(this::onLevelUnload);
        }

        OldRadio.init();
    }

    private void onChunkLoad(ChunkEvent.Load event) {
        // Chunk and level events also fire for server levels, including the integrated server in
        // singleplayer, so the isClientSide check limits playback changes to the client's own
        // level.
        if (event.getLevel() instanceof Level level && level.isClientSide) {
            RadioClientHooks.restoreChunk(level, event.getChunk().getPos());
        }
    }

    private void onChunkUnload(ChunkEvent.Unload event) {
        if (event.getLevel() instanceof Level level && level.isClientSide) {
            RadioClientHooks.stopRadiosInChunk(event.getChunk().getPos());
        }
    }

    private void onLevelUnload(LevelEvent.Unload event) {
        if (event.getLevel() instanceof Level level && level.isClientSide) {
            RadioClientHooks.stopAllRadios();
        }
    }
}
