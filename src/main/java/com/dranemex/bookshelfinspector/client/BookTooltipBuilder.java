package com.dranemex.bookshelfinspector.client;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

/**
 * Builder for the tooltip lines rendered when the player looks at a chiseled
 * bookshelf or a lectern. The method takes only an {@link ItemStack} and returns
 * {@link Component}s; it has no reference to {@code Minecraft}, {@code GuiGraphics},
 * or any rendering code.
 */
public final class BookTooltipBuilder {

    private BookTooltipBuilder() {}

    /** Builds a vanilla-like tooltip from the given stack: name, author, enchantments. */
    public static List<Component> build(ItemStack stack) {
        // Capacity 4 fits name, author and two enchantments; a book with more lines just grows the
        // list.
        List<Component> lines = new ArrayList<>(4);
        // The hover name is always the first line, even when nothing else is added.
        lines.add(stack.getHoverName());
        appendWrittenBookAuthor(stack, lines);
        appendEnchantments(stack, lines);
        return lines;
    }

    /** Adds a "by &lt;author&gt;" line for a written book with a non-blank author. No-op otherwise. */
    private static void appendWrittenBookAuthor(ItemStack stack, List<Component> lines) {
        // Null when the stack carries no written-book content.
        WrittenBookContent content = stack.get(DataComponents.WRITTEN_BOOK_CONTENT);
        if (content == null) {
            return;
        }
        String author = content.author();
        // Blank authors are skipped so no bare "by" line is shown.
        if (author == null || author.isBlank()) {
            return;
        }
        lines.add(Component.translatable("book.byAuthor", author).withStyle(ChatFormatting.GRAY));
    }

    /** Lists stored enchantments, or applied ones when no stored enchantments exist. */
    private static void appendEnchantments(ItemStack stack, List<Component> lines) {
        ItemEnchantments stored = stack.get(DataComponents.STORED_ENCHANTMENTS);
        ItemEnchantments applied = stack.get(DataComponents.ENCHANTMENTS);
        // Stored enchantments take precedence; applied ones are listed only when no stored ones
        // exist, so the two sets are never mixed.
        ItemEnchantments source = (stored != null && !stored.isEmpty()) ? stored
                : ((applied != null && !applied.isEmpty()) ? applied : null);
        if (source == null) {
            return;
        }
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : source.entrySet()) {
            Holder<Enchantment> ench = entry.getKey();
            int level = entry.getIntValue();
            // The leading space indents each enchantment under the name line.
            MutableComponent full = Component.empty()
                    .append(Component.literal(" "))
                    .append(Enchantment.getFullname(ench, level));
            lines.add(full);
        }
    }
}
