// Stand-in of Forge for building and running the mod here.
package net.minecraftforge.network;

import net.minecraft.resources.ResourceLocation;

public final class ChannelBuilder {
    private ChannelBuilder() {}

    public static ChannelBuilder named(ResourceLocation name) {
        return new ChannelBuilder();
    }

    /**
     * Ignored here; Forge compares it between both sides.
     */
    public ChannelBuilder networkProtocolVersion(int version) {
        return this;
    }

    public ChannelBuilder optional() {
        return this;
    }

    public SimpleChannel simpleChannel() {
        return new SimpleChannel();
    }
}
