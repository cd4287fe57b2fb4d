// Stand-in for NeoForge 21.1 / FML, not the library.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

/** NeoForge's generic config screen; the start prints the configs it would list. */
public class ConfigurationScreen extends Screen {
    public ConfigurationScreen(ModContainer mod, Screen parent) { }
}
