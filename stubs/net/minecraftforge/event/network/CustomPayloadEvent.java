// Stand-in of Forge for building and running the mod here.
package net.minecraftforge.event.network;

import net.minecraft.server.level.ServerPlayer;

public final class CustomPayloadEvent {
    public static final class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        /** The player that sent the packet to the server; null on the client. */
        public ServerPlayer getSender() {
            return sender;
        }

        /** Delivery here is synchronous, so nothing waits on this. */
        public void setPacketHandled(boolean handled) {}
    }
}
