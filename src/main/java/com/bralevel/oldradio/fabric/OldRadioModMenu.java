/*
 * Supplies Mod Menu with a settings screen built by YetAnotherConfigLib that edits the three radio
 * settings. Each option reads and writes through OldRadioConfigImpl's getters and setters, and
 * saving the screen hands off to OldRadioConfigImpl.save() to persist the file.
 */
package com.bralevel.oldradio.fabric;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.DoubleSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.StringControllerBuilder;

import net.minecraft.network.chat.Component;

/**
 * Holds no state of its own; every value shown on the screen comes from OldRadioConfigImpl when
 * the screen is built.
 */
public final class OldRadioModMenu implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // A fresh screen is built each time Mod Menu calls the factory, with parent as the screen
        // to return to. The first binding argument is the reset value, taken from the current
        // setting at build time, so resetting restores what was in effect when the screen opened
        // rather than the built-in defaults. The slider ranges, 1 to 256 in steps of 1 and 0 to 1
        // in steps of 0.01, match the clamps in the setters. The text field accepts any input, and
        // setStreamUrl trims it and replaces a blank value with the default. On save, the pending
        // values go through the setters before the file is written.
        return parent -> YetAnotherConfigLib.createBuilder()
                .title(Component.literal("Old Radio Options"))
                .category(ConfigCategory.createBuilder()
                        .name(Component.literal("Old Radio"))

                        .option(Option.<String>createBuilder()
                                .name(Component.literal("Stream URL"))
                                .description(OptionDescription.of(
                                        Component.literal("Internet stream URL for the radio.")
                                ))
                                .binding(
                                        OldRadioConfigImpl.getStreamUrl(),
                                        OldRadioConfigImpl::getStreamUrl,
                                        OldRadioConfigImpl::setStreamUrl
                                )
                                .controller(StringControllerBuilder::create)
                                .build())

                        .option(Option.<Double>createBuilder()
                                .name(Component.literal("Max Distance"))
                                .description(OptionDescription.of(
                                        Component.literal("Maximum distance in blocks before the radio is silent.")
                                ))
                                .binding(
                                        OldRadioConfigImpl.getMaxDistance(),
                                        OldRadioConfigImpl::getMaxDistance,
                                        OldRadioConfigImpl::setMaxDistance
                                )
                                .controller(option -> DoubleSliderControllerBuilder.create(option)
                                        .range(1.0, 256.0)
                                        .step(1.0))
                                .build())

                        .option(Option.<Double>createBuilder()
                                .name(Component.literal("Radio Volume"))
                                .description(OptionDescription.of(
                                        Component.literal("Base radio volume multiplier.")
                                ))
                                .binding(
                                        OldRadioConfigImpl.getRadioVolume(),
                                        OldRadioConfigImpl::getRadioVolume,
                                        OldRadioConfigImpl::setRadioVolume
                                )
                                .controller(option -> DoubleSliderControllerBuilder.create(option)
                                        .range(0.0, 1.0)
                                        .step(0.01))
                                .build())
                        .build())
                .save(OldRadioConfigImpl::save)
                .build()
                .generateScreen(parent);
    }
}
