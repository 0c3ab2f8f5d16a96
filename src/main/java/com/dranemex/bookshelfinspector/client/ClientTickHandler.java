package com.dranemex.bookshelfinspector.client;

import com.dranemex.bookshelfinspector.BookshelfInspectorReforged;
import com.dranemex.bookshelfinspector.network.BIRNetwork;
import com.dranemex.bookshelfinspector.network.RequestBookPayload;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.ChiseledBookShelfBlock;
import net.minecraft.world.level.block.LecternBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Once per client tick, resolves the currently-looked-at block into an
 * {@link InspectionTarget}: chiseled bookshelves & lecterns are matched to slots;
 * the per-slot stack is read from {@link ClientBookCache} (or a placeholder stack
 * if the server has not responded yet); the target is published to
 * {@link BookTooltipLayer#currentTarget}, which the overlay layer reads at render
 * time. Invalid states (screen open, no player, non-book target, hidden GUI)
 * clear the target each tick.
 *
 * <p>At most one {@link BIRNetwork#requestBook} is sent per slot per cool-down window.
 */
@Mod.EventBusSubscriber(modid = BookshelfInspectorReforged.MOD_ID,
        bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ClientTickHandler {

    private ClientTickHandler() {}

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // ClientTickEvent fires in both START and END phases; filtering to END resolves the target
        // once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return; // run once per tick
        }
        // Replaced every tick, so a target never outlives the tick after the player looks away.
        BookTooltipLayer.currentTarget = resolveTarget();
    }

    private static InspectionTarget resolveTarget() {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        ClientLevel level = mc.level;
        if (player == null || level == null) {
            return InspectionTarget.EMPTY;
        }
        // Matches the render-time checks so no request is sent while a screen is open or the GUI
        // is hidden.
        if (mc.screen != null || mc.options.hideGui) {
            return InspectionTarget.EMPTY;
        }
        HitResult raw = mc.hitResult;
        // A miss can still be a BlockHitResult, so the hit type is checked too.
        if (!(raw instanceof BlockHitResult hit) || raw.getType() != HitResult.Type.BLOCK) {
            return InspectionTarget.EMPTY;
        }

        BlockPos pos = hit.getBlockPos();
        BlockState state = level.getBlockState(pos);

        if (state.getBlock() instanceof ChiseledBookShelfBlock) {
            int slot = ChiseledBookshelfSlots.getHitSlot(hit, state);
            if (slot == ChiseledBookshelfSlots.NO_SLOT) {
                return InspectionTarget.EMPTY; // not the front face
            }
            // Read from the client block state so an empty slot never triggers a server request.
            if (!isShelfSlotOccupied(state, slot)) {
                return InspectionTarget.EMPTY;  // an empty slot has nothing to show
            }
            // A plain book is shown as the placeholder until the server replies.
            return resolveViaServer(pos, slot, Items.BOOK);
        }

        if (state.getBlock() instanceof LecternBlock) {
            if (!state.getValue(LecternBlock.HAS_BOOK)) {
                return InspectionTarget.EMPTY; // empty lectern has no book to describe
            }
            // A lectern holds one book, so LECTERN_SLOT (-1) serves as its cache and request key.
            return resolveViaServer(pos, RequestBookPayload.LECTERN_SLOT, Items.WRITTEN_BOOK);
        }

        return InspectionTarget.EMPTY;
    }

    /**
     * Returns the cached stack for {@code (pos, slot)} if present and fresh;
     * otherwise sends a {@link BIRNetwork#requestBook} (respecting the per-slot
     * cool-down) and returns a placeholder stack of the given {@code placeholderItem}.
     */
    private static InspectionTarget resolveViaServer(BlockPos pos, int slot, Item placeholderItem) {
        ItemStack cached = ClientBookCache.get(pos, slot);
        if (cached == null) {
            if (ClientBookCache.shouldRequest(pos, slot)) {
                BIRNetwork.requestBook(pos, slot);
            }
            // The placeholder shows at once; while waiting, a request goes out at most once per
            // 500 ms per slot.
            return new InspectionTarget(new ItemStack(placeholderItem));
        }
        // An empty cached stack is a fresh "no book" reply, unlike null, which means unknown or
        // expired.
        if (cached.isEmpty()) {
            return InspectionTarget.EMPTY; // server reported no book
        }
        // Copied so the render cache never shares a stack with the book cache.
        return new InspectionTarget(cached.copy());
    }

    /** Uses {@code SLOT_OCCUPIED_PROPERTIES} to read a single slot's state. */
    private static boolean isShelfSlotOccupied(BlockState state, int slot) {
        var props = ChiseledBookShelfBlock.SLOT_OCCUPIED_PROPERTIES;
        // Bounds the list index by the property list's actual size rather than assuming six slots.
        if (slot < 0 || slot >= props.size()) {
            return false;
        }
        BooleanProperty prop = props.get(slot);
        return state.getValue(prop);
    }
}
