// Stand-in of Minecraft for building and running the mod here.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public final class ChiseledBookShelfBlockEntity extends BlockEntity {
    private final ItemStack[] items = new ItemStack[6];

    public ChiseledBookShelfBlockEntity() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public int getContainerSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    /**
     * Unlike Minecraft, leaves the block's slot-occupied state unchanged.
     */
    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }
}
