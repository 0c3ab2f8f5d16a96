// Stand-in of Minecraft for building and running the mod here.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.item.ItemStack;

public final class LecternBlockEntity extends BlockEntity {
    private ItemStack book = ItemStack.EMPTY;

    public boolean hasBook() {
        return !book.isEmpty();
    }

    public ItemStack getBook() {
        return book;
    }

    public void setBook(ItemStack book) {
        this.book = book;
    }
}
