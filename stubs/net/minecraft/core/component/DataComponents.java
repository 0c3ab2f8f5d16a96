// Stand-in of Minecraft for building and running the mod here.
package net.minecraft.core.component;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class DataComponents {
    private static final StreamCodec<RegistryFriendlyByteBuf, ItemEnchantments> ENCHANTMENTS_CODEC = StreamCodec.of(
            (buf, enchantments) -> {
                buf.writeVarInt(enchantments.entrySet().size());
                for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchantments.entrySet()) {
                    // Entries go by name and level only; Minecraft sends registry ids plus a
                    // tooltip-visibility flag.
                    buf.writeUtf(entry.getKey().value().name());
                    buf.writeVarInt(entry.getIntValue());
                }
            },
            buf -> {
                Object2IntMap<Holder<Enchantment>> map = new Object2IntLinkedOpenHashMap<>();
                for (int n = buf.readVarInt(); n > 0; n--) {
                    map.put(new Holder<>(new Enchantment(buf.readUtf())), buf.readVarInt());
                }
                return new ItemEnchantments(map);
            });

    public static final DataComponentType<WrittenBookContent> WRITTEN_BOOK_CONTENT = new DataComponentType<>(
            StreamCodec.of((buf, book) -> {
                // Only title and author; Minecraft's codec also carries generation, pages and the
                // resolved flag.
                buf.writeUtf(book.title());
                buf.writeUtf(book.author());
            }, buf -> new WrittenBookContent(buf.readUtf(), buf.readUtf())));
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = new DataComponentType<>(ENCHANTMENTS_CODEC);
    public static final DataComponentType<ItemEnchantments> STORED_ENCHANTMENTS =
            new DataComponentType<>(ENCHANTMENTS_CODEC);

    /** A component's index here is its id on the wire. */
    public static final List<DataComponentType<?>> TYPES =
            List.of(WRITTEN_BOOK_CONTENT, ENCHANTMENTS, STORED_ENCHANTMENTS);
}
