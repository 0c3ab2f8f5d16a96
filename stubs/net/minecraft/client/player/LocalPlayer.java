// Stand-in of Minecraft for building and running the mod here.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;

public final class LocalPlayer {
    /** The player on the server end of this client's connection. */
    public final ServerPlayer serverPlayer;

    public LocalPlayer(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
    }
}
