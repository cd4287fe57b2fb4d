/*
 * Mod entry point that runs the shared OldRadio setup and then ties client events to radio hooks.
 * Loading a chunk restores its radios, unloading a chunk stops the radios in it, and client
 * shutdown stops every radio.
 */
package com.bralevel.oldradio.fabric;

import com.bralevel.oldradio.OldRadio;
import com.bralevel.oldradio.RadioClientHooks;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientChunkEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;

public final class OldRadioFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        OldRadio.init();

        ClientChunkEvents.CHUNK_LOAD.register((world, chunk) ->
                RadioClientHooks.restoreChunk(world, chunk.getPos()));

        ClientChunkEvents.CHUNK_UNLOAD.register((world, chunk) ->
                RadioClientHooks.stopRadiosInChunk(chunk.getPos()));

        ClientLifecycleEvents.CLIENT_STOPPING.register(client ->
                RadioClientHooks.stopAllRadios());
    }
}
