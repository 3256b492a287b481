// Stand-in for Minecraft 1.21.1 (no registry here serves it).
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    /** Places the block on the clicked face. */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        context.getLevel().setBlock(context.getClickedPos().above(), block.defaultBlockState(), 3);
        return InteractionResult.SUCCESS;
    }
}
