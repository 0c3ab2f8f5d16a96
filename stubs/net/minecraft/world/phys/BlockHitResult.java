// Stand-in of Minecraft for building and running the mod here.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public final class BlockHitResult extends HitResult {
    private final Direction direction;
    private final BlockPos blockPos;

    /**
     * Takes the type, which Minecraft derives from a flag.
     */
    public BlockHitResult(Type type, Vec3 location, Direction direction, BlockPos blockPos) {
        super(type, location);
        this.direction = direction;
        this.blockPos = blockPos;
    }

    public BlockPos getBlockPos() {
        return blockPos;
    }

    public Direction getDirection() {
        return direction;
    }
}
