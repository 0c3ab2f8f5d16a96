/*
 * Runs only on the client's mod event bus and hooks the bookshelf tooltip into the HUD by adding
 * one BookTooltipLayer to the layered draw under a mod-namespaced id, then logging that id.
 */
package com.dranemex.bookshelfinspector.client;

import com.dranemex.bookshelfinspector.BookshelfInspectorReforged;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Adds the {@link BookTooltipLayer} to the GUI's layered draw stack.
 */
@Mod.EventBusSubscriber(modid = BookshelfInspectorReforged.MOD_ID,
        bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientModEvents {

    private ClientModEvents() {}

    /**
     * Resolves to "bookshelfinspector:book_tooltip", the key the layer is stored under in the draw
     * stack.
     */
    public static final ResourceLocation TOOLTIP_LAYER =
            ResourceLocation.fromNamespaceAndPath(BookshelfInspectorReforged.MOD_ID, "book_tooltip");

    @SubscribeEvent
    public static void onAddGuiOverlayLayers(AddGuiOverlayLayersEvent event) {
        // The layer reads the static target set each tick by ClientTickHandler, but keeps its own
        // cache of built lines per instance.
        event.getLayeredDraw().add(TOOLTIP_LAYER, new BookTooltipLayer());
        BookshelfInspectorReforged.LOGGER.info("[BIR] Added GUI overlay layer {}", TOOLTIP_LAYER);
    }
}
