package com.wellatro.block;

import com.wellatro.corruption.CorruptionManager;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Plants a corruption source in the block it stands on. Its own block holds a block entity, which
 * the spread refuses while protectImportantBlocks is on, so the core itself survives.
 */
public class CorruptionCoreBlock extends Block implements EntityBlock {

    public CorruptionCoreBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CorruptionCoreBlockEntity(pos, state);
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        if (level instanceof ServerLevel serverLevel) {
            CorruptionManager.get(serverLevel).addSource(pos.below());
        }
    }

    /**
     * Broken, replaced or eaten by the spread, the core ends the sources it planted.
     */
    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (level instanceof ServerLevel serverLevel) {
            CorruptionManager.get(serverLevel).removeSourceAt(pos.below());
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
