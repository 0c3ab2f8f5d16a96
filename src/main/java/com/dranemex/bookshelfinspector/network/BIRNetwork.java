/*
 * Sets up the mod's network channel and its two messages: a client request naming a block position
 * and slot, and the server's reply carrying the item found there. register must run before
 * anything is sent, and requestBook starts the round trip.
 */
package com.dranemex.bookshelfinspector.network;

import com.dranemex.bookshelfinspector.BookshelfInspectorReforged;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

/**
 * Registers and exposes the BIR network channel.
 */
public final class BIRNetwork {

    private static final String PROTOCOL_VERSION = "1";

    /**
     * Marked optional, so a peer lacking this channel can still connect.
     */
    public static final SimpleChannel CHANNEL = ChannelBuilder
            .named(ResourceLocation.fromNamespaceAndPath(BookshelfInspectorReforged.MOD_ID, "main"))
            .networkProtocolVersion(1)
            .optional()
            .simpleChannel();

    private BIRNetwork() {}

    /**
     * Registers the request and response messages on {@link #CHANNEL}.
     */
    public static void register() {
        // Ids 0 and 1 tag each message on the wire, so both sides must register them alike;
        // handlers run on the main game thread.
        CHANNEL.messageBuilder(RequestBookPayload.class, 0, NetworkDirection.PLAY_TO_SERVER)
                .encoder(RequestBookPayload::encode)
                .decoder(RequestBookPayload::decode)
                .consumerMainThread(RequestBookPayload::handle)
                .add();

        CHANNEL.messageBuilder(BookResponsePayload.class, 1, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(BookResponsePayload::encode)
                .decoder(BookResponsePayload::decode)
                .consumerMainThread(BookResponsePayload::handle)
                .add();

        BookshelfInspectorReforged.LOGGER.info("[BIR] network channel registered");
    }

    /**
     * Convenience helper that sends a book fetch request to the server
     * through {@link #CHANNEL}.
     */
    public static void requestBook(BlockPos pos, int slot) {
        // A slot of -1 asks for a lectern's book.
        CHANNEL.send(new RequestBookPayload(pos, slot), PacketDistributor.SERVER.noArg());
    }
}
