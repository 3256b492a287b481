// Stand-in for Minecraft 1.21.1 (no registry here serves it).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level {
    /**
     * The game's Level has no such public entity list.
     */
    public final List<Entity> entities = new ArrayList<>();

    public abstract BlockEntity getBlockEntity(BlockPos pos);

    public abstract boolean setBlock(BlockPos pos, BlockState state, int flags);
}
