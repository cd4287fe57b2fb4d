// Stand-in for NeoForge 21.1 / FML, not the library.
package net.neoforged.fml.config;

public final class ModConfig {
    private ModConfig() { }

    public enum Type { CLIENT }
}
