// Stand-in for Minecraft 1.21.1 (no registry here serves it).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** Blocks have one state each here. */
public record BlockState(Block getBlock) {
    public boolean isAir() {
        return getBlock == Blocks.AIR;
    }

    public void onPlace(Level level, BlockPos pos, BlockState oldState) {
        getBlock.onPlace(this, level, pos, oldState, false);
    }

    public void onRemove(Level level, BlockPos pos, BlockState newState) {
        getBlock.onRemove(this, level, pos, newState, false);
    }
}
