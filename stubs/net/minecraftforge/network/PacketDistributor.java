// Stand-in of Forge for building and running the mod here.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public final class PacketDistributor<T> {
    /** From the client to the server. */
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>();
    /** From the server to one player's client. */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    public PacketTarget noArg() {
        return new PacketTarget(this);
    }

    /** One client runs here, so the player needs no routing. */
    public PacketTarget with(T player) {
        return new PacketTarget(this);
    }

    public record PacketTarget(PacketDistributor<?> distributor) {}
}
