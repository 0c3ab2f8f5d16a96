package com.dranemex.bookshelfinspector.client;

import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Renders the tooltip lines for the currently-hit bookshelf slot / lectern book
 * every frame, via vanilla's {@link GuiGraphics#renderComponentTooltip}.
 *
 * <p>The layer draws nothing unless {@link #currentTarget} is non-empty. The built
 * lines are cached per stack (same item and components) so they are not rebuilt on
 * every frame while the player hovers the same book.
 */
public final class BookTooltipLayer implements LayeredDraw.Layer {

    /**
     * Written by the client tick handler and read here each frame; volatile so the render thread
     * sees the latest published target.
     */
    public static volatile InspectionTarget currentTarget = InspectionTarget.EMPTY;

    private ItemStack cachedForStack = ItemStack.EMPTY;
    private List<Component> cachedLines = null;

    @Override
    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        // Read the field once so the whole frame works with one consistent target.
        InspectionTarget target = currentTarget;
        if (target == null || !target.isPresent()) {
            return;
        }

        Minecraft mc = Minecraft.getInstance();
        // Checked again at render time because the target was resolved on the last tick and a
        // screen may have opened since.
        if (mc.screen != null || mc.options.hideGui || mc.player == null) {
            return;
        }

        ItemStack stack = target.stack();
        List<Component> lines = getOrBuildLines(stack);
        if (lines == null || lines.isEmpty()) {
            return;
        }

        Font font = mc.font;
        int screenW = guiGraphics.guiWidth();
        int screenH = guiGraphics.guiHeight();

        // Offset down-right from the screen center so the tooltip does not
        // cover the crosshair.
        int anchorX = screenW / 2 + 12;
        int anchorY = screenH / 2 + 12;

        guiGraphics.renderComponentTooltip(font, lines, anchorX, anchorY, stack);
    }

    private List<Component> getOrBuildLines(ItemStack stack) {
        // A hit needs the same item and components; stack count is not compared.
        if (cachedLines != null && !cachedForStack.isEmpty()
                && ItemStack.isSameItemSameComponents(cachedForStack, stack)) {
            return cachedLines;
        }
        // Keep a copy so later changes to the caller's stack cannot alter the cache key.
        cachedForStack = stack.copy();
        cachedLines = BookTooltipBuilder.build(stack);
        return cachedLines;
    }
}
