/*
 * Drives the mod as Forge would: loadMod builds it once and collects its overlay layer into GUI,
 * and setUpWorld rebuilds the level and player on the shared Minecraft singleton before each test.
 * Most tests place a shelf or lectern, aim with look, and read the tooltip that tick or draw
 * records. Others call BIRNetwork.requestBook and read ClientBookCache directly, or check slot
 * geometry, tooltip text and payload bytes. Request timing runs on the wall clock, so one test
 * sleeps for real.
 */
package com.dranemex.bookshelfinspector;

import static net.minecraft.core.Direction.EAST;
import static net.minecraft.core.Direction.NORTH;
import static net.minecraft.core.Direction.SOUTH;
import static net.minecraft.core.Direction.UP;
import static net.minecraft.core.Direction.WEST;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dranemex.bookshelfinspector.client.BookTooltipBuilder;
import com.dranemex.bookshelfinspector.client.ChiseledBookshelfSlots;
import com.dranemex.bookshelfinspector.client.ClientBookCache;
import com.dranemex.bookshelfinspector.client.ClientModEvents;
import com.dranemex.bookshelfinspector.client.ClientTickHandler;
import com.dranemex.bookshelfinspector.network.BIRNetwork;
import com.dranemex.bookshelfinspector.network.BookResponsePayload;
import com.dranemex.bookshelfinspector.network.RequestBookPayload;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import it.unimi.dsi.fastutil.objects.Object2IntArrayMap;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.ChiseledBookShelfBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.LecternBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChiseledBookShelfBlockEntity;
import net.minecraft.world.level.block.entity.LecternBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The mod as Forge joins it, on the stand-in. The book cache is shared: each test uses its own positions. */
class BookshelfInspectorTest {
    private static final LayeredDraw GUI = new LayeredDraw();
    private static final Minecraft MC = Minecraft.getInstance();
    /**
     * The single line the overlay shows for a shelf slot whose book has not yet come back from the
     * server.
     */
    private static final List<String> PLACEHOLDER = List.of("Book");

    private ClientLevel level;

    @BeforeAll
    static void loadMod() {
        new BookshelfInspectorReforged(new FMLJavaModLoadingContext());
        ClientModEvents.onAddGuiOverlayLayers(new AddGuiOverlayLayersEvent(GUI));
    }

    /**
     * Resets all that tests change on the shared Minecraft, with the player three blocks in front
     * of the z = 0 row where tests place their blocks.
     */
    @BeforeEach
    void setUpWorld() {
        level = new ClientLevel();
        MC.level = level;
        MC.screen = null;
        MC.options.hideGui = false;
        MC.player = new LocalPlayer(new ServerPlayer(level, new Vec3(0, 64, -3)));
    }

    private static ItemStack book(String title, String author) {
        ItemStack book = new ItemStack(Items.WRITTEN_BOOK);
        book.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(title, author));
        return book;
    }

    private static ItemStack enchanted(ItemStack stack, DataComponentType<ItemEnchantments> type, String name) {
        Object2IntArrayMap<Holder<Enchantment>> enchantments = new Object2IntArrayMap<>();
        enchantments.put(new Holder<>(new Enchantment(name)), 1);
        stack.set(type, new ItemEnchantments(enchantments));
        return stack;
    }

    /** A north-facing shelf holding the books from slot 0, its occupied flags matching; served by serverSide if given. */
    private ChiseledBookShelfBlockEntity shelf(BlockPos pos, BlockEntity serverSide, ItemStack... books) {
        ChiseledBookShelfBlockEntity shelf = new ChiseledBookShelfBlockEntity();
        BlockState state = new BlockState(new ChiseledBookShelfBlock()).setValue(HorizontalDirectionalBlock.FACING, NORTH);
        for (int slot = 0; slot < books.length; slot++) {
            shelf.setItem(slot, books[slot]);
        }
        for (int slot = 0; slot < 6; slot++) {
            state = state.setValue(ChiseledBookShelfBlock.SLOT_OCCUPIED_PROPERTIES.get(slot), !shelf.getItem(slot).isEmpty());
        }
        // When serverSide is given, the level holds that entity instead and the returned shelf is
        // not in the level, so the block state and the entity can differ in kind.
        level.setBlock(pos, state, serverSide != null ? serverSide : shelf);
        return shelf;
    }

    /** Aims at the middle of a slot's place on a north front. */
    private static void look(BlockPos pos, int slot, Direction face, HitResult.Type type) {
        // x runs from the block's east edge westward, since the front faces north: slot 4 at (0,
        // 64, 0) gives x = 1 - (1 + 0.5) / 3 = 0.5 and y = 64.25 (bottom row); slot 0 gives x of
        // about 0.83 and y = 64.75.
        Vec3 hit = new Vec3(pos.getX() + 1 - (slot % 3 + 0.5) / 3, pos.getY() + (slot < 3 ? 0.75 : 0.25), pos.getZ());
        MC.hitResult = new BlockHitResult(type, hit, face, pos);
    }

    private static void look(BlockPos pos, int slot) {
        look(pos, slot, NORTH, HitResult.Type.BLOCK);
    }

    private static GuiGraphics draw() {
        GuiGraphics graphics = new GuiGraphics(320, 240);
        GUI.render(graphics, null);
        return graphics;
    }

    /**
     * Posts START then END as one game tick would, then renders; the result is null when no layer
     * drew a tooltip.
     */
    private static List<String> tick() {
        ClientTickHandler.onClientTick(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        ClientTickHandler.onClientTick(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        return draw().tooltipLines;
    }

    @Test
    void shelfSlotShowsPlaceholderThenTheBookBesideTheCrosshair() {
        BlockPos pos = new BlockPos(0, 64, 0);
        ItemStack book = enchanted(new ItemStack(Items.ENCHANTED_BOOK), DataComponents.STORED_ENCHANTMENTS, "Looting");
        shelf(pos, null, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, book);
        look(pos, 4);
        // The first tick has no reply cached, so the placeholder shows; by the next tick the reply
        // is in and the book's lines show.
        assertEquals(PLACEHOLDER, tick());
        assertEquals(List.of("Enchanted Book", " Looting 1"), tick());
        // On a 320 by 240 GUI the centre is (160, 120), so the tooltip sits 12 right of and 12
        // below the crosshair.
        assertEquals(List.of(172, 132), List.of(draw().tooltipX, draw().tooltipY));
    }

    @Test
    void lecternShowsTitleAndAuthor() {
        BlockPos pos = new BlockPos(2, 64, 0);
        LecternBlockEntity lectern = new LecternBlockEntity();
        lectern.setBook(book("Diary", "Sam"));
        level.setBlock(pos, new BlockState(new LecternBlock()).setValue(LecternBlock.HAS_BOOK, true), lectern);
        look(pos, 0, UP, HitResult.Type.BLOCK);
        assertEquals(List.of("Written Book"), tick());
        // Component.translatable here renders its key followed by its arguments, hence the
        // untranslated author line.
        assertEquals(List.of("Diary", "book.byAuthor[Sam]"), tick());
    }

    @Test
    void nothingIsDrawnWithoutABookInView() {
        BlockPos pos = new BlockPos(4, 64, 0);
        shelf(pos, null, book("A", "B"), book("C", "D"));
        look(pos, 5);
        assertNull(tick(), "empty slot");
        // A reply, even an empty one, leaves an entry in the cache, so null here means no request
        // was sent.
        assertNull(ClientBookCache.get(pos, 5), "no request for an empty slot");
        look(pos, 0, EAST, HitResult.Type.BLOCK);
        assertNull(tick(), "side face");
        look(pos, 0, NORTH, HitResult.Type.MISS);
        assertNull(tick(), "a miss");

        look(pos, 1);
        // Slot 1 holds a book, so the screen and, next, hideGui are all that keep the tooltip off.
        MC.screen = new Screen();
        assertNull(tick(), "open screen");
        MC.screen = null;
        MC.options.hideGui = true;
        assertNull(tick(), "hidden GUI");
        assertNull(ClientBookCache.get(pos, 1), "no request behind a screen or a hidden GUI");
        MC.options.hideGui = false;
        // With both cleared the placeholder shows at once, so the earlier nulls came from the
        // screen and the hidden GUI, not from the slot.
        assertEquals(PLACEHOLDER, tick());
        MC.screen = new Screen();
        // The screen is checked at render time as well: the last tick saw none, yet draw alone now
        // gives nothing.
        assertNull(draw().tooltipLines, "screen opened since the tick");

        MC.screen = null;
        BlockPos lectern = new BlockPos(6, 64, 0);
        level.setBlock(lectern, new BlockState(new LecternBlock()).setValue(LecternBlock.HAS_BOOK, false), null);
        look(lectern, 0);
        assertNull(tick(), "empty lectern");
    }

    @Test
    void serverRepliesOnlyInRangeAndLoadedAndEmptyForAWrongTarget() {
        // Any point of this block is at least 80² + 3² = 6409 squared blocks from the player at
        // (0, 64, -3), over 64² = 4096.
        BlockPos far = new BlockPos(80, 64, 0);
        shelf(far, null, book("A", "B"));
        // Calls the request path directly, bypassing the overlay; any reply is already in the
        // cache when requestBook returns, so get can be checked at once.
        BIRNetwork.requestBook(far, 0);
        assertNull(ClientBookCache.get(far, 0), "more than 64 blocks away");
        // Nothing is placed here; every point of this block is at most 41² + 1² + 4² = 1698
        // squared blocks away, under 4096, so range does not explain the null.
        BlockPos unloaded = new BlockPos(40, 64, 0);
        BIRNetwork.requestBook(unloaded, 0);
        assertNull(ClientBookCache.get(unloaded, 0), "unloaded");

        BlockPos pos = new BlockPos(8, 64, 0);
        shelf(pos, null, book("A", "B"));
        // 6 is one past the last of slots 0 to 5 and -2 is below the lectern's -1; the server
        // still answers, with an empty stack.
        for (int slot : new int[] {6, -2}) {
            BIRNetwork.requestBook(pos, slot);
            assertTrue(ClientBookCache.get(pos, slot).isEmpty(), "slot outside the shelf: " + slot);
        }
        BlockPos lectern = new BlockPos(10, 64, 0);
        shelf(lectern, new LecternBlockEntity(), book("A", "B"));
        look(lectern, 0);
        assertEquals(PLACEHOLDER, tick());
        // The empty reply for the wrong kind of entity replaces the placeholder with nothing.
        assertNull(tick(), "block entity of the wrong kind");
    }

    @Test
    void requestsWaitHalfASecondAndRepliesExpireAfterOneAndAHalf() throws InterruptedException {
        BlockPos pos = new BlockPos(12, 64, 0);
        ChiseledBookShelfBlockEntity shelf = shelf(pos, null, book("First", "A"));
        LocalPlayer near = MC.player;
        // From x = 200 the first request is out of range and gets no reply, yet it still starts
        // the 500 ms wait checked below.
        MC.player = new LocalPlayer(new ServerPlayer(level, new Vec3(200, 64, 0)));
        look(pos, 0);
        assertEquals(PLACEHOLDER, tick());
        MC.player = near;
        assertEquals(PLACEHOLDER, tick());
        assertNull(ClientBookCache.get(pos, 0), "asked again within 500 ms");
        Thread.sleep(510);
        // This tick's result is not checked: a request goes out again, and the following tick
        // shows its reply.
        tick();
        assertEquals(List.of("First", "book.byAuthor[A]"), tick());

        shelf.setItem(0, book("Second", "B"));
        assertEquals(List.of("First", "book.byAuthor[A]"), tick(), "a fresh reply is kept");
        // 1510 ms passes the 1.5 s lifetime, so the cached reply lapses: one tick shows the
        // placeholder while a new request goes out, then the new book shows.
        Thread.sleep(1510);
        assertEquals(PLACEHOLDER, tick());
        assertEquals(List.of("Second", "book.byAuthor[B]"), tick());
    }

    /** The slot hit at (x, y, z) within its block, on a face of a shelf facing {@code facing}. */
    private static int slot(Direction facing, Direction face, double x, double y, double z) {
        BlockPos pos = new BlockPos(-3, 70, -9);
        BlockState state = new BlockState(new ChiseledBookShelfBlock()).setValue(HorizontalDirectionalBlock.FACING, facing);
        Vec3 hit = new Vec3(pos.getX() + x, pos.getY() + y, pos.getZ() + z);
        return ChiseledBookshelfSlots.getHitSlot(new BlockHitResult(HitResult.Type.BLOCK, hit, face, pos), state);
    }

    @Test
    void shelfSlotsRunLeftToRightAndTopToBottomAsSeenFromTheFront() {
        // For each facing, a point near the top left as seen from the front, then near the bottom right.
        assertEquals(List.of(0, 5), List.of(slot(NORTH, NORTH, 0.9, 0.9, 0), slot(NORTH, NORTH, 0.1, 0.1, 0)));
        // A south-facing front is at z = 1 and, seen from there, x runs from 0 (left) to 1.
        assertEquals(List.of(0, 5), List.of(slot(SOUTH, SOUTH, 0.1, 0.9, 1), slot(SOUTH, SOUTH, 0.9, 0.1, 1)));
        // East: the front is at x = 1 and z runs from 1 (left) to 0; west mirrors it, front at x =
        // 0 and z from 0 to 1.
        assertEquals(List.of(0, 5), List.of(slot(EAST, EAST, 1, 0.9, 0.9), slot(EAST, EAST, 1, 0.1, 0.1)));
        assertEquals(List.of(0, 5), List.of(slot(WEST, WEST, 0, 0.9, 0.1), slot(WEST, WEST, 0, 0.1, 0.9)));
        // Columns split at 6/16 and 11/16; y = 0.5 is the top row.
        assertEquals(List.of(0, 1, 1, 2, 1, 4), List.of(slot(SOUTH, SOUTH, 0.37, 0.7, 1),
                slot(SOUTH, SOUTH, 0.375, 0.7, 1), slot(SOUTH, SOUTH, 0.68, 0.7, 1),
                slot(SOUTH, SOUTH, 0.6875, 0.7, 1), slot(SOUTH, SOUTH, 0.5, 0.5, 1), slot(SOUTH, SOUTH, 0.5, 0.49, 1)));
        int none = ChiseledBookshelfSlots.NO_SLOT;
        assertEquals(List.of(none, none), List.of(slot(NORTH, WEST, 0, 0.5, 0.5), slot(NORTH, NORTH, 0.5, 1.2, 0)));
        BlockHitResult hit = new BlockHitResult(HitResult.Type.BLOCK, new Vec3(0.5, 0.5, 0), NORTH, new BlockPos(0, 0, 0));
        // A state whose FACING was never set also gives NO_SLOT.
        assertEquals(none, ChiseledBookshelfSlots.getHitSlot(hit, new BlockState(new ChiseledBookShelfBlock())));
    }

    @Test
    void tooltipPrefersStoredEnchantmentsAndSkipsABlankAuthor() {
        ItemStack applied = enchanted(new ItemStack(Items.ENCHANTED_BOOK), DataComponents.ENCHANTMENTS, "Mending");
        // both carries Mending from the copy plus stored Looting, and only Looting is listed, so
        // stored enchantments take precedence.
        ItemStack both = enchanted(applied.copy(), DataComponents.STORED_ENCHANTMENTS, "Looting");
        assertEquals(List.of(List.of("Enchanted Book", " Mending 1"), List.of("Enchanted Book", " Looting 1"),
                List.of("Untitled")), List.of(applied, both, book("Untitled", " ")).stream()
                        .map(stack -> BookTooltipBuilder.build(stack).stream().map(Component::getString).toList())
                        .toList());
    }

    @Test
    void payloadsRoundTripNegativeCoordinatesLecternSlotAndEmptyStack() {
        // x = -29,999,999 still fits the 26-bit field (its magnitude is under 2^25 = 33,554,432)
        // and y = -64 needs the 12-bit field's sign, so decoding must sign-extend both.
        BlockPos pos = new BlockPos(-29_999_999, -64, -1);
        ByteBuf bytes = Unpooled.buffer();
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(bytes);
        RequestBookPayload.encode(new RequestBookPayload(pos, RequestBookPayload.LECTERN_SLOT), buf);
        // -1 is written as an unsigned 32-bit value, and 32 bits at seven a byte take five bytes;
        // with the 8-byte long that makes 13.
        assertEquals(13, bytes.readableBytes(), "a long for the position, 5 bytes for slot -1");
        assertEquals(new RequestBookPayload(pos, -1), RequestBookPayload.decode(buf));

        // Same buffer, which the request's decode has just drained, so ending with 0 readable
        // bytes shows decode reads exactly what encode wrote.
        BookResponsePayload.encode(new BookResponsePayload(pos, -1, ItemStack.EMPTY), buf);
        BookResponsePayload reply = BookResponsePayload.decode(buf);
        // The empty stack travels as a lone count of 0, so the reply's stack decodes to EMPTY.
        assertEquals(List.of(pos, -1, true, 0), List.of(reply.pos(), reply.slot(), reply.stack().isEmpty(),
                bytes.readableBytes()));
    }
}
