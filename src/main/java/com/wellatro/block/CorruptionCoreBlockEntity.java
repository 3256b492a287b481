package com.wellatro.block;

import com.wellatro.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Minimal block entity for the corruption core.
 */
public class CorruptionCoreBlockEntity extends BlockEntity {

    public CorruptionCoreBlockEntity(BlockPos pos, BlockState state) {
        // The registry entry must be registered before any instance is built.
        super(ModBlockEntities.CORRUPTION_CORE.get(), pos, state);
    }
}
