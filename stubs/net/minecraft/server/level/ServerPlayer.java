// Stand-in of Minecraft for building and running the mod here.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class ServerPlayer {
    private final Level level;
    /**
     * Fixed at construction, unlike a real player's position.
     */
    private final Vec3 position;

    public ServerPlayer(Level level, Vec3 position) {
        this.level = level;
        this.position = position;
    }

    public Level level() {
        return level;
    }

    public double distanceToSqr(double x, double y, double z) {
        Vec3 d = position.subtract(x, y, z);
        return d.x * d.x + d.y * d.y + d.z * d.z;
    }
}
