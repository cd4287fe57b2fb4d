// Stand-in for Minecraft 1.21.1, not the game.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public volatile Player player;
    public volatile ClientLevel level;

    public static Minecraft getInstance() { return INSTANCE; }

    /** Runs the task on the client; here the caller's thread, one task at a time. */
    public synchronized void execute(Runnable task) { task.run(); }
}
