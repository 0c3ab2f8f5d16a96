package com.dranemex.bookshelfinspector.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChiseledBookShelfBlockEntity;
import net.minecraft.world.level.block.entity.LecternBlockEntity;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Client → server payload that asks for the contents of a specific bookshelf
 * slot (or the lectern's held book, identified by {@link #LECTERN_SLOT}).
 */
public record RequestBookPayload(BlockPos pos, int slot) {

    /** Sentinel slot index used to request the held book of a lectern. */
    public static final int LECTERN_SLOT = -1;

    public static void encode(RequestBookPayload msg, FriendlyByteBuf buf) {
        buf.writeBlockPos(msg.pos);
        buf.writeVarInt(msg.slot);
    }

    public static RequestBookPayload decode(FriendlyByteBuf buf) {
        return new RequestBookPayload(buf.readBlockPos(), buf.readVarInt());
    }

    /**
     * Server-side handler. Resolves the block entity, grabs the requested slot,
     * and fires the result back to the original player as a
     * {@link BookResponsePayload}.
     */
    public static void handle(RequestBookPayload msg, CustomPayloadEvent.Context ctx) {
        // A null sender means the packet did not come from a player, so there is no one to reply
        // to.
        ServerPlayer sender = ctx.getSender();
        if (sender == null) {
            ctx.setPacketHandled(true);
            return;
        }

        Level level = sender.level();
        // Keeps the request from reading a block entity in an unloaded chunk. No reply is sent, so
        // the client cache entry stays unfilled.
        if (!level.isLoaded(msg.pos)) {
            ctx.setPacketHandled(true);
            return;
        }
        // Range check: distance squared vs 64*64 = 4096.
        if (sender.distanceToSqr(msg.pos.getX() + 0.5, msg.pos.getY() + 0.5, msg.pos.getZ() + 0.5) > 4096.0) {
            ctx.setPacketHandled(true);
            return;
        }

        // This stays EMPTY when the block type or slot does not match, and an empty reply is still
        // sent.
        ItemStack stack = ItemStack.EMPTY;
        BlockEntity be = level.getBlockEntity(msg.pos);
        if (msg.slot == LECTERN_SLOT) {
            if (be instanceof LecternBlockEntity lectern && lectern.hasBook()) {
                // The book is copied so the payload never holds the lectern's live stack.
                stack = lectern.getBook().copy();
            }
        } else if (be instanceof ChiseledBookShelfBlockEntity shelf) {
            // Negative slots other than -1, or slots at or above the container size, leave the
            // stack EMPTY.
            if (msg.slot >= 0 && msg.slot < shelf.getContainerSize()) {
                stack = shelf.getItem(msg.slot).copy();
            }
        }

        // The reply echoes pos and slot so the client can key its cache entry.
        BIRNetwork.CHANNEL.send(
                new BookResponsePayload(msg.pos, msg.slot, stack),
                PacketDistributor.PLAYER.with(sender));

        ctx.setPacketHandled(true);
    }
}
