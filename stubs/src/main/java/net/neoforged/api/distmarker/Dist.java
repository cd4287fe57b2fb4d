// Stand-in for NeoForge 21.1 / FML, not the library.
package net.neoforged.api.distmarker;

public enum Dist { CLIENT }
