// Stand-in of Minecraft for building and running the mod here.
package net.minecraft.client.gui;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/** The stand-in renderer: a tooltip is recorded (its lines and position), not drawn. */
public final class GuiGraphics {
    private final int width;
    private final int height;
    public List<String> tooltipLines;
    public int tooltipX;
    public int tooltipY;

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public void renderComponentTooltip(Font font, List<Component> lines, int x, int y, ItemStack stack) {
        tooltipLines = lines.stream().map(Component::getString).toList();
        tooltipX = x;
        tooltipY = y;
    }
}
