// Example: does Forge's and the game's part on the stand-in in stubs/ (loads the mod, fires its
// events, ticks and renders), so the mod runs here. Not part of the mod jar.
import com.dranemex.bookshelfinspector.BookshelfInspectorReforged;
import com.dranemex.bookshelfinspector.client.ClientModEvents;
import com.dranemex.bookshelfinspector.client.ClientTickHandler;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.List;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.ChiseledBookShelfBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.LecternBlock;
import net.minecraft.world.level.block.entity.ChiseledBookShelfBlockEntity;
import net.minecraft.world.level.block.entity.LecternBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Builds one client level with a north-facing chiseled bookshelf at (0, 64, 0), holding an
 * enchanted book in slot 0 and a written book in slot 4, and a lectern with a written book at (3,
 * 64, 0), then aims at four spots and prints what the overlay draws tick by tick.
 */
public final class BookshelfExample {
    /**
     * Receives the mod's overlay layer through the event posted in main; look renders through it,
     * so main must post that event before any look.
     */
    private static final LayeredDraw GUI = new LayeredDraw();

    public static void main(String[] args) {
        // Maven's -q lowers slf4j-simple's level in this JVM; the mod logs at info.
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        // Forge constructs the mod, then posts the overlay event on the mod bus.
        new BookshelfInspectorReforged(new FMLJavaModLoadingContext());
        ClientModEvents.onAddGuiOverlayLayers(new AddGuiOverlayLayersEvent(GUI));

        ClientLevel level = new ClientLevel();
        BlockPos shelfPos = new BlockPos(0, 64, 0);
        ChiseledBookShelfBlockEntity shelf = new ChiseledBookShelfBlockEntity();
        // A linked map keeps insertion order, so wherever the entries are iterated Sharpness comes
        // before Unbreaking.
        Object2IntMap<Holder<Enchantment>> enchantments = new Object2IntLinkedOpenHashMap<>();
        enchantments.put(new Holder<>(new Enchantment("Sharpness")), 5);
        enchantments.put(new Holder<>(new Enchantment("Unbreaking")), 3);
        ItemStack enchanted = new ItemStack(Items.ENCHANTED_BOOK);
        enchanted.set(DataComponents.STORED_ENCHANTMENTS, new ItemEnchantments(enchantments));
        shelf.setItem(0, enchanted);
        shelf.setItem(4, writtenBook("Field Notes", "Alex"));
        BlockState shelfState = new BlockState(new ChiseledBookShelfBlock())
                .setValue(HorizontalDirectionalBlock.FACING, Direction.NORTH);
        // Mirrors the entity's items into the six occupied flags, as the game keeps them in step:
        // here slots 0 and 4 become true and the other four false.
        for (int slot = 0; slot < shelf.getContainerSize(); slot++) {
            shelfState = shelfState.setValue(ChiseledBookShelfBlock.SLOT_OCCUPIED_PROPERTIES.get(slot),
                    !shelf.getItem(slot).isEmpty());
        }
        level.setBlock(shelfPos, shelfState, shelf);

        BlockPos lecternPos = new BlockPos(3, 64, 0);
        LecternBlockEntity lectern = new LecternBlockEntity();
        lectern.setBook(writtenBook("Lectern Diary", "Sam"));
        level.setBlock(lecternPos, new BlockState(new LecternBlock()).setValue(LecternBlock.HAS_BOOK, true), lectern);

        Minecraft mc = Minecraft.getInstance();
        mc.level = level;
        // The player stands at (1.5, 65, -4), only a few blocks from both targets, so the server
        // side's range check is met.
        mc.player = new LocalPlayer(new ServerPlayer(level, new Vec3(1.5, 65, -4)));

        // The shelf faces north: its front is at z = 0 and, seen from there, x runs from 1 (left) to 0.
        look("shelf slot 0", shelfPos, new Vec3(0.85, 64.75, 0));
        // As with slot 0 above (x 0.85 lies past 11/16, the left column seen from the north, and y
        // 64.75 in the top half), x 0.5 falls between 6/16 and 11/16 and y 64.25 in the bottom
        // half, giving slot 4.
        look("shelf slot 4", shelfPos, new Vec3(0.5, 64.25, 0));
        look("lectern", lecternPos, new Vec3(3.5, 64.5, 0));
        // x 0.15 is below 6/16, the right column, so this bottom-row hit is slot 5, which holds no
        // book and so prints nothing drawn.
        look("empty shelf slot 5", shelfPos, new Vec3(0.15, 64.25, 0));
    }

    /**
     * Only the title and author component is set; the resulting stack fills both slot 4 and the
     * lectern.
     */
    private static ItemStack writtenBook(String title, String author) {
        ItemStack book = new ItemStack(Items.WRITTEN_BOOK);
        book.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(title, author));
        return book;
    }

    /** Points the crosshair at the front face, then ticks and renders until the drawing stops changing. */
    private static void look(String target, BlockPos pos, Vec3 hit) {
        Minecraft.getInstance().hitResult = new BlockHitResult(HitResult.Type.BLOCK, hit, Direction.NORTH, pos);
        List<String> last = null;
        // At most five ticks; the loop ends early once a tick draws the same lines as the one
        // before.
        for (int tick = 1; tick <= 5; tick++) {
            ClientTickHandler.onClientTick(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            // A fresh 320 by 240 graphics each tick, so tooltipLines stays null unless a layer
            // draws in this frame.
            GuiGraphics graphics = new GuiGraphics(320, 240);
            GUI.render(graphics, null);
            // tick > 1 makes the first tick always print: last starts as null, which would
            // otherwise equal a frame with nothing drawn and end the loop at once.
            if (tick > 1 && Objects.equals(last, graphics.tooltipLines)) {
                return;
            }
            last = graphics.tooltipLines;
            System.out.println(target + ", tick " + tick + ": " + (last == null ? "nothing drawn"
                    : "drawn at (" + graphics.tooltipX + ", " + graphics.tooltipY + ")\n    "
                            + String.join("\n    ", last)));
        }
    }
}
