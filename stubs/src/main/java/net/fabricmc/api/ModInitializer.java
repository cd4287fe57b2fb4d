// Stand-in for Fabric Loader / Fabric API, not the library.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
