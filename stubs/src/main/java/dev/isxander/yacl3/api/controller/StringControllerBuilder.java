// Stand-in for YetAnotherConfigLib 3, not the library.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public interface StringControllerBuilder extends ControllerBuilder<String> {
    static StringControllerBuilder create(Option<String> option) { return new StringControllerBuilder() { }; }
}
