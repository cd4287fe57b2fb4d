// Stand-in for YetAnotherConfigLib 3, not the library.
package dev.isxander.yacl3.api;

import net.minecraft.network.chat.Component;

public record OptionDescription(Component... text) {
    public static OptionDescription of(Component... text) { return new OptionDescription(text); }
}
