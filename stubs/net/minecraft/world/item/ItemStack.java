// Stand-in of Minecraft for building and running the mod here.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.component.WrittenBookContent;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    /** Count, then item name and each component by its id; an empty stack is a count of 0. */
    @SuppressWarnings("unchecked")
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = StreamCodec.of(
            (buf, stack) -> {
                // Count, item name and every component in full; Minecraft sends an item registry
                // id and a patch of added and removed components instead.
                buf.writeVarInt(stack.isEmpty() ? 0 : stack.count);
                if (stack.isEmpty()) {
                    return;
                }
                buf.writeUtf(stack.item.name());
                buf.writeVarInt(stack.components.size());
                stack.components.forEach((type, value) -> {
                    buf.writeVarInt(DataComponents.TYPES.indexOf(type));
                    ((DataComponentType<Object>) type).codec.encode(buf, value);
                });
            },
            buf -> {
                int count = buf.readVarInt();
                if (count == 0) {
                    return EMPTY;
                }
                ItemStack stack = new ItemStack(new Item(buf.readUtf()), count);
                for (int n = buf.readVarInt(); n > 0; n--) {
                    var type = (DataComponentType<Object>) DataComponents.TYPES.get(buf.readVarInt());
                    stack.set(type, type.codec.decode(buf));
                }
                return stack;
            });

    private final Item item;
    private final int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) components.get(type);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.put(type, value);
    }

    public Component getHoverName() {
        WrittenBookContent book = get(DataComponents.WRITTEN_BOOK_CONTENT);
        // Uses the book title or the bare item name; Minecraft's getHoverName checks a custom name
        // first and otherwise gives a translated item name.
        return Component.literal(book != null ? book.title() : item.name());
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return Objects.equals(a.item, b.item) && a.components.equals(b.components);
    }
}
