// Stand-in of Minecraft for building and running the mod here.
package net.minecraft.core.component;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/** Compared by identity: each constant is its own component. */
public final class DataComponentType<T> {
    public final StreamCodec<RegistryFriendlyByteBuf, T> codec;

    DataComponentType(StreamCodec<RegistryFriendlyByteBuf, T> codec) {
        this.codec = codec;
    }
}
