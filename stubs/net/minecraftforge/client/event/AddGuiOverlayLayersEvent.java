// Stand-in of Forge for building and running the mod here.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.LayeredDraw;

public final class AddGuiOverlayLayersEvent {
    private final LayeredDraw layeredDraw;

    public AddGuiOverlayLayersEvent(LayeredDraw layeredDraw) {
        this.layeredDraw = layeredDraw;
    }

    public LayeredDraw getLayeredDraw() {
        return layeredDraw;
    }
}
