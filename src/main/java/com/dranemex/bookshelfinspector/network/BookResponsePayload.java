package com.dranemex.bookshelfinspector.network;

import com.dranemex.bookshelfinspector.client.ClientBookCache;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.fml.DistExecutor;

/**
 * Server → client payload that carries the contents of a bookshelf slot
 * (or a lectern's held book) back to the requesting player.
 *
 * @param slot {@code -1} for the lectern book, otherwise the bookshelf slot index.
 */
public record BookResponsePayload(BlockPos pos, int slot, ItemStack stack) {

    /**
     * Field order here must match decode exactly: pos, slot, then stack.
     */
    public static void encode(BookResponsePayload msg, FriendlyByteBuf buf) {
        buf.writeBlockPos(msg.pos);
        // A VarInt of -1 (the lectern slot) takes 5 bytes on the wire, while slots 0 to 127 take 1
        // byte.
        buf.writeVarInt(msg.slot);
        // The item stack codec needs a RegistryFriendlyByteBuf; the packet API
        // hands us a FriendlyByteBuf, so the cast is intentional.
        // The optional codec accepts ItemStack.EMPTY, which the server sends when nothing was
        // found.
        ItemStack.OPTIONAL_STREAM_CODEC.encode((RegistryFriendlyByteBuf) buf, msg.stack);
    }

    public static BookResponsePayload decode(FriendlyByteBuf buf) {
        BlockPos pos = buf.readBlockPos();
        int slot = buf.readVarInt();
        ItemStack stack = ItemStack.OPTIONAL_STREAM_CODEC.decode((RegistryFriendlyByteBuf) buf);
        return new BookResponsePayload(pos, slot, stack);
    }

    /** Called on the client main thread. Feeds the response straight into the shared cache. */
    public static void handle(BookResponsePayload msg, CustomPayloadEvent.Context ctx) {
        // DistExecutor keeps ClientBookCache from being loaded on a dedicated server.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientBookCache.put(msg.pos, msg.slot, msg.stack));
        ctx.setPacketHandled(true);
    }
}
