// Stand-in of Minecraft for building and running the mod here.
package net.minecraft.world.item;

public final class Items {
    public static final Item BOOK = new Item("Book");
    public static final Item WRITTEN_BOOK = new Item("Written Book");
    public static final Item ENCHANTED_BOOK = new Item("Enchanted Book");
}
