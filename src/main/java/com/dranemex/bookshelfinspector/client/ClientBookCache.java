package com.dranemex.bookshelfinspector.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;

/**
 * Per-slot TTL cache of {@link ItemStack}s that the server returned for
 * chiseled-bookshelf slots or lecterns. The cache is client-only; entries
 * older than the TTL are treated as missing.
 */
public final class ClientBookCache {

    private static final long TTL_MS = 1500L;
    /** Cool-down per slot so we do not spam the server while the player stares at a book. */
    private static final long REQUEST_COOLDOWN_MS = 500L;

    private ClientBookCache() {}

    private record Entry(ItemStack stack, long timestamp) {}

    /**
     * Both maps are guarded by the class lock; every public method is synchronized.
     */
    private static final Map<Long, Entry> CACHE = new HashMap<>();
    private static final Map<Long, Long> PENDING = new HashMap<>();

    private static long key(BlockPos pos, int slot) {
        // Combines position and slot into one map key; lecterns pass slot -1.
        return pos.asLong() * 7L ^ (slot * 0x9E3779B97F4A7C15L);
    }

    public static synchronized void put(BlockPos pos, int slot, ItemStack stack) {
        long k = key(pos, slot);
        // Null is stored as EMPTY, meaning the server reported no book.
        CACHE.put(k, new Entry(stack == null ? ItemStack.EMPTY : stack.copy(), now()));
        // A reply clears the pending time, so once the entry expires a new request is allowed at
        // once.
        PENDING.remove(k);
    }

    /**
     * Returns the cached stack, or {@code null} if nothing has been received or
     * the entry has expired. An empty-but-expired entry returns {@code null} too.
     */
    public static synchronized ItemStack get(BlockPos pos, int slot) {
        long k = key(pos, slot);
        Entry e = CACHE.get(k);
        if (e == null) {
            return null;
        }
        // Entries older than 1500 ms count as missing, which leads the tick handler to request
        // again.
        if (now() - e.timestamp() > TTL_MS) {
            return null;
        }
        return e.stack();
    }

    /** Records a request (pending) for {@code pos/slot} so the next tick does not re-send it. */
    public static synchronized boolean shouldRequest(BlockPos pos, int slot) {
        long k = key(pos, slot);
        // Default 0 lets a slot that was never requested pass the cool-down check immediately.
        long last = PENDING.getOrDefault(k, 0L);
        long t = now();
        if (t - last < REQUEST_COOLDOWN_MS) {
            return false;
        }
        PENDING.put(k, t);
        return true;
    }

    private static long now() {
        return System.currentTimeMillis();
    }
}
