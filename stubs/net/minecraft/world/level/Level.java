// Stand-in of Minecraft for building and running the mod here.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    private static final BlockState AIR = new BlockState(new Block());

    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    /**
     * Unlike Minecraft, where chunks load through its chunk system, this stub counts a chunk as
     * loaded only after setBlock touches it.
     */
    private final Set<List<Integer>> loadedChunks = new HashSet<>();

    /** Places a block, with its block entity or null; its 16x16 chunk column counts as loaded. */
    public void setBlock(BlockPos pos, BlockState state, BlockEntity blockEntity) {
        states.put(pos, state);
        blockEntities.put(pos, blockEntity);
        loadedChunks.add(chunkKey(pos));
    }

    public BlockState getBlockState(BlockPos pos) {
        return states.getOrDefault(pos, AIR);
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public boolean isLoaded(BlockPos pos) {
        return loadedChunks.contains(chunkKey(pos));
    }

    private static List<Integer> chunkKey(BlockPos pos) {
        return List.of(pos.getX() >> 4, pos.getZ() >> 4);
    }
}
