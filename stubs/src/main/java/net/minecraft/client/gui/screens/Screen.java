// Stand-in for Minecraft 1.21.1, not the game.
package net.minecraft.client.gui.screens;

public abstract class Screen { }
