// Stand-in for YetAnotherConfigLib 3, not the library.
package dev.isxander.yacl3.api;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import dev.isxander.yacl3.api.controller.ControllerBuilder;
import net.minecraft.network.chat.Component;

public final class Option<T> {
    private final Component name;
    private final Binding<T> binding;

    private Option(Component name, Binding<T> binding) {
        this.name = name;
        this.binding = binding;
    }

    public static <T> Builder<T> createBuilder() { return new Builder<>(); }

    public Component name() { return name; }

    public Binding<T> binding() { return binding; }

    public static final class Builder<T> {
        private Component name;
        private Binding<T> binding;
        private Function<Option<T>, ControllerBuilder<T>> controller;

        public Builder<T> name(Component name) {
            this.name = name;
            return this;
        }

        /**
         * The description is dropped in this stub, whereas YACL stores it and shows it with the
         * option.
         */
        public Builder<T> description(OptionDescription description) { return this; }

        public Builder<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
            binding = Binding.generic(defaultValue, getter, setter);
            return this;
        }

        public Builder<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) {
            this.controller = controller;
            return this;
        }

        public Option<T> build() {
            Option<T> option = new Option<>(name, binding);
            // The controller's result is discarded in this stub, whereas YACL builds it into the
            // option.
            controller.apply(option);
            return option;
        }
    }
}
