// Stand-in of Forge for building and running the mod here.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;

/** Delivers at once, in this process: the client and its integrated server. */
public final class SimpleChannel {
    private final Map<Class<?>, MessageBuilder<?>> byType = new HashMap<>();
    private final Map<Integer, MessageBuilder<?>> byDiscriminator = new HashMap<>();

    /**
     * The direction is ignored here; Forge uses it to reject packets arriving the wrong way.
     */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int discriminator, NetworkDirection direction) {
        return new MessageBuilder<>(type, discriminator);
    }

    @SuppressWarnings("unchecked")
    public void send(Object message, PacketDistributor.PacketTarget target) {
        var out = (MessageBuilder<Object>) byType.get(message.getClass());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        buf.writeVarInt(out.discriminator);
        out.encoder.accept(message, buf);

        // Decoded and handled at once on the calling thread, unlike Forge, which sends over the
        // network and runs consumerMainThread handlers on the receiver's main thread.
        var in = (MessageBuilder<Object>) byDiscriminator.get(buf.readVarInt());
        // A packet to the server comes from the player on the server end of this client's connection.
        ServerPlayer sender = target.distributor() == PacketDistributor.SERVER
                ? Minecraft.getInstance().player.serverPlayer : null;
        in.consumer.accept(in.decoder.apply(buf), new CustomPayloadEvent.Context(sender));
    }

    public final class MessageBuilder<M> {
        private final Class<M> type;
        private final int discriminator;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, CustomPayloadEvent.Context> consumer;

        private MessageBuilder(Class<M> type, int discriminator) {
            this.type = type;
            this.discriminator = discriminator;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, CustomPayloadEvent.Context> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            byType.put(type, this);
            byDiscriminator.put(discriminator, this);
        }
    }
}
