/*
 * Declares the radio's click sound event in a deferred sound-event register, and init submits that
 * register. The event uses variable range, so how far the sound carries depends on the volume at
 * which it is played.
 */
package com.bralevel.oldradio;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class OldRadioSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(OldRadio.MOD_ID, Registries.SOUND_EVENT);

    public static final RegistrySupplier<SoundEvent> OLDRADIO_CLICK =
            SOUND_EVENTS.register("oldradio_click", () ->
                    SoundEvent.createVariableRangeEvent(
                            ResourceLocation.fromNamespaceAndPath(OldRadio.MOD_ID, "oldradio.click")
                    )
            );

    public static void init() {
        SOUND_EVENTS.register();
    }
}
