// Stand-in for Minecraft 1.21.1 (no registry here serves it).
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/** An item used on the top face of the block at {@code clickedPos}. */
public record UseOnContext(Level getLevel, BlockPos getClickedPos) {
}
