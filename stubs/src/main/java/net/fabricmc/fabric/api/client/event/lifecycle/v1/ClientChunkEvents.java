// Stand-in for Fabric Loader / Fabric API, not the library.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.level.chunk.LevelChunk;

public final class ClientChunkEvents {
    public static final Event<Load> CHUNK_LOAD = new Event<>(listeners -> (world, chunk) ->
            listeners.forEach(listener -> listener.onChunkLoad(world, chunk)));
    public static final Event<Unload> CHUNK_UNLOAD = new Event<>(listeners -> (world, chunk) ->
            listeners.forEach(listener -> listener.onChunkUnload(world, chunk)));

    private ClientChunkEvents() { }

    public interface Load {
        void onChunkLoad(ClientLevel world, LevelChunk chunk);
    }

    public interface Unload {
        void onChunkUnload(ClientLevel world, LevelChunk chunk);
    }
}
