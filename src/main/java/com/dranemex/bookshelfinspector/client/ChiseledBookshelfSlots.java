package com.dranemex.bookshelfinspector.client;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Helper for mapping a chiseled-bookshelf hit position to a slot index (0..5).
 * A bookshelf has six book slots arranged in two rows x three
 * columns, viewed from the front of the block.
 *
 * <p>This class has no reference to {@link net.minecraft.client.Minecraft} or any
 * rendering API.
 */
public final class ChiseledBookshelfSlots {

    public static final int NO_SLOT = -1;

    private ChiseledBookshelfSlots() {}

    /**
     * Returns the slot index (0..5) hit on the bookshelf's <b>front</b> face, or
     * {@link #NO_SLOT} when {@code hit} does not point at that face (or the block
     * state has no facing).
     *
     * <p>Slot layout (looking at the front):
     * <pre>
     *   top row:    0  1  2      (y in [0.5, 1])
     *   bottom row: 3  4  5      (y in [0, 0.5))
     * </pre>
     * The columns meet at 6/16 and 11/16 of the face width.
     */
    public static int getHitSlot(BlockHitResult hit, BlockState state) {
        Direction facing;
        try {
            // getValue throws IllegalArgumentException when the state has no FACING property; that
            // counts as no slot.
            facing = state.getValue(HorizontalDirectionalBlock.FACING);
        } catch (IllegalArgumentException ignored) {
            return NO_SLOT;
        }
        // Only the front face holds books; side, top and back hits give no slot.
        if (hit.getDirection() != facing) {
            return NO_SLOT;
        }

        Optional<float[]> rel = relativeHitCoordinates(hit, facing);
        if (rel.isEmpty()) {
            return NO_SLOT;
        }
        float x = rel.get()[0];
        float y = rel.get()[1];
        int column = getColumn(x);
        // Top row is 0..2, bottom row 3..5; y of exactly 0.5 counts as top.
        int rowOffset = y >= 0.5f ? 0 : 3;
        return column + rowOffset;
    }

    private static int getColumn(float x) {
        // Column edges at 6/16 and 11/16; for example x = 0.5 gives column 1.
        if (x < 0.375f) {
            return 0;
        } else if (x < 0.6875f) {
            return 1;
        }
        return 2;
    }

    /**
     * Maps the world-space hit location into (x, y) in {@code [0, 1]} for the
     * front face of a horizontally-facing block. Returns {@link Optional#empty()}
     * if the hit is outside the block bounds or the {@link Direction} is not
     * horizontal.
     */
    private static Optional<float[]> relativeHitCoordinates(BlockHitResult hit, Direction facing) {
        BlockPos pos = hit.getBlockPos();
        // Hit location relative to the block's minimum corner, so each axis is normally in [0, 1].
        Vec3 local = hit.getLocation().subtract(pos.getX(), pos.getY(), pos.getZ());
        double fx = local.x;
        double fy = local.y;
        double fz = local.z;

        float y = (float) fy;
        float x;
        switch (facing) {
            case SOUTH -> x = (float) fx;
            // Mirrored so x runs left to right as seen facing the front, e.g. a north-face hit at
            // fx = 0.9 gives x = 0.1, column 0.
            case NORTH -> x = (float) (1.0 - fx);
            case EAST -> x = (float) (1.0 - fz);
            case WEST -> x = (float) fz;
            default -> { return Optional.empty(); }
        }

        // A 0.001 tolerance absorbs rounding at the block edges; hits further out are rejected.
        if (x < -0.001f || x > 1.001f || y < -0.001f || y > 1.001f) {
            return Optional.empty();
        }
        x = clamp01(x);
        y = clamp01(y);
        return Optional.of(new float[] {x, y});
    }

    private static float clamp01(float v) {
        return v < 0f ? 0f : (v > 1f ? 1f : v);
    }
}
