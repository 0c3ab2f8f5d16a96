// Stand-in of Minecraft for building and running the mod here.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.resources.ResourceLocation;

public final class LayeredDraw {
    private final List<Layer> layers = new ArrayList<>();

    public LayeredDraw add(ResourceLocation id, Layer layer) {
        layers.add(layer);
        return this;
    }

    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        // Minecraft also shifts z between layers; this stub does not.
        layers.forEach(layer -> layer.render(graphics, deltaTracker));
    }

    public interface Layer {
        void render(GuiGraphics graphics, DeltaTracker deltaTracker);
    }
}
