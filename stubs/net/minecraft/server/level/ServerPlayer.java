// Stand-in for Minecraft's ServerPlayer: where it stands, and what it was told.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;

public class ServerPlayer {
    public final List<Component> messages = new ArrayList<>();
    private final UUID uuid = UUID.randomUUID();
    private ServerLevel level;
    private double x, y, z;
    private float yRot, xRot;

    public ServerPlayer(ServerLevel level) { this.level = level; }

    public UUID getUUID() { return uuid; }
    public ServerLevel level() { return level; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }

    /**
     * Ignores relatives and resetCamera and sets each value outright; in Minecraft, relatives turn
     * chosen values into offsets.
     */
    public void teleportTo(ServerLevel level, double x, double y, double z, Set<?> relatives, float yaw, float pitch, boolean resetCamera) {
        this.level = level; this.x = x; this.y = y; this.z = z; yRot = yaw; xRot = pitch;
    }

    public void sendSystemMessage(Component message) { messages.add(message); }
}
