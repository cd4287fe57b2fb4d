// Stand-in for YetAnotherConfigLib 3, not the library.
package dev.isxander.yacl3.api.controller;

public interface ControllerBuilder<T> { }
