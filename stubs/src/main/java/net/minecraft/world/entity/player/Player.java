// Stand-in for Minecraft 1.21.1, not the game.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;

public class Player {
    private Vec3 position = new Vec3(0, 0, 0);
    private float yRot;

    public Vec3 position() { return position; }

    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }

    /** Yaw in degrees as the game counts it: 0 faces south (+z), 90 west (-x). */
    public void setYRot(float yRot) { this.yRot = yRot; }

    /** The unit look vector for the yaw, with pitch 0. */
    public Vec3 getLookAngle() {
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw), 0, Math.cos(yaw));
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        System.out.println("[chat] " + message.getString());
    }
}
