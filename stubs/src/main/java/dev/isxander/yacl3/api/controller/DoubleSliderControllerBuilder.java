// Stand-in for YetAnotherConfigLib 3, not the library.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

/** The slider; the option's setter decides what is stored. */
public final class DoubleSliderControllerBuilder implements ControllerBuilder<Double> {
    public static DoubleSliderControllerBuilder create(Option<Double> option) { return new DoubleSliderControllerBuilder(); }

    public DoubleSliderControllerBuilder range(Double min, Double max) { return this; }

    public DoubleSliderControllerBuilder step(Double step) { return this; }
}
