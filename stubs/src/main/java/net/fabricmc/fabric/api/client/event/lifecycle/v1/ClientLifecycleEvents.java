// Stand-in for Fabric Loader / Fabric API, not the library.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;

public final class ClientLifecycleEvents {
    public static final Event<ClientStopping> CLIENT_STOPPING = new Event<>(listeners -> client ->
            listeners.forEach(listener -> listener.onClientStopping(client)));

    private ClientLifecycleEvents() { }

    public interface ClientStopping {
        void onClientStopping(Minecraft client);
    }
}
