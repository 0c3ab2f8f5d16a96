package com.dranemex.bookshelfinspector;

import com.dranemex.bookshelfinspector.network.BIRNetwork;
import com.mojang.logging.LogUtils;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/**
 * Mod entry point. Forge loads this class automatically because of the {@link Mod}
 * annotation; {@code FMLJavaModLoadingContext} is injected via the FML constructor.
 *
 * <p>Client-only classes live under {@code com.dranemex.bookshelfinspector.client} and are
 * registered through {@code @EventBusSubscriber(value = Dist.CLIENT)}.
 */
@Mod(BookshelfInspectorReforged.MOD_ID)
public final class BookshelfInspectorReforged {

    /**
     * Also the namespace of the overlay layer id and the modid used by the client event
     * subscribers.
     */
    public static final String MOD_ID = "bookshelfinspector";
    public static final Logger LOGGER = LogUtils.getLogger();

    public BookshelfInspectorReforged(FMLJavaModLoadingContext context) {
        // Runs during mod construction, before the client tick handler can send a book request
        // through BIRNetwork.
        BIRNetwork.register();
        LOGGER.info("[Bookshelf Inspector Reforged] loaded (by Example Author).");
    }
}
