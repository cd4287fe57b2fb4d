// Stand-in for YetAnotherConfigLib 3, not the library.
package dev.isxander.yacl3.gui;

import dev.isxander.yacl3.api.YetAnotherConfigLib;
import net.minecraft.client.gui.screens.Screen;

public class YACLScreen extends Screen {
    public final YetAnotherConfigLib config;
    /**
     * The parent is ignored in this stub, whereas YACL returns to it when the screen closes.
     */
    public YACLScreen(YetAnotherConfigLib config, Screen parent) { this.config = config; }
}
