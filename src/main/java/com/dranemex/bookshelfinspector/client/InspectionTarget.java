package com.dranemex.bookshelfinspector.client;

import net.minecraft.world.item.ItemStack;

/**
 * Immutable description of what the local player is currently looking at on the client:
 * the {@link ItemStack} that should populate the tooltip, or empty when nothing should be
 * rendered.
 */
public record InspectionTarget(ItemStack stack) {

    public static final InspectionTarget EMPTY = new InspectionTarget(ItemStack.EMPTY);

    /**
     * False for EMPTY and any empty stack; the layer then draws nothing.
     */
    public boolean isPresent() {
        return !stack.isEmpty();
    }
}
