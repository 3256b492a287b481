package com.wellatro.item;

import com.wellatro.corruption.CorruptionManager;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;

/**
 * Used on a block, plants a corruption source in that block, as {@code /wellatro start x y z} does.
 */
public class CorruptedHeartItem extends Item {

    public CorruptedHeartItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        if (context.getLevel() instanceof ServerLevel level) {
            CorruptionManager.get(level).addSource(context.getClickedPos());
        }
        return InteractionResult.SUCCESS;
    }
}
