package com.wellatro.corruption;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Curated palettes the corruption draws from.
 *
 * <ul>
 *   <li>{@link #DECAY_PALETTE} — blocks the spread is allowed to <em>become</em>.</li>
 *   <li>{@link #PROTECTED_ALWAYS} — blocks that are never overwritten.</li>
 *   <li>{@link #PROTECTED_IMPORTANT} — blocks that are only protected when
 *       {@link com.wellatro.WellatroConfig#PROTECT_IMPORTANT_BLOCKS} is enabled;
 *       in that case any block with a block entity is protected as well.</li>
 * </ul>
 */
public final class CorruptionBlockPools {

    /** Blocks the spread converts existing terrain into. */
    public static final List<Block> DECAY_PALETTE = List.of(
        Blocks.NETHERRACK,
        Blocks.COBBLESTONE,
        Blocks.MOSSY_COBBLESTONE,
        Blocks.DEEPSLATE,
        Blocks.CRACKED_DEEPSLATE_BRICKS,
        Blocks.OBSIDIAN,
        Blocks.CRYING_OBSIDIAN,
        Blocks.BASALT,
        Blocks.BLACKSTONE,
        Blocks.SCULK,
        Blocks.SOUL_SAND,
        Blocks.SOUL_SOIL,
        Blocks.MAGMA_BLOCK,
        Blocks.GRAVEL,
        Blocks.END_STONE,
        Blocks.BLACK_CONCRETE_POWDER,
        Blocks.AMETHYST_BLOCK,
        Blocks.TINTED_GLASS,
        Blocks.CHISELED_DEEPSLATE
    );

    /** Blocks that are never overwritten, regardless of config. */
    public static final Set<Block> PROTECTED_ALWAYS = Set.of(
        Blocks.BEDROCK,
        Blocks.END_PORTAL,
        Blocks.END_PORTAL_FRAME,
        Blocks.END_GATEWAY,
        Blocks.NETHER_PORTAL,
        Blocks.COMMAND_BLOCK,
        Blocks.CHAIN_COMMAND_BLOCK,
        Blocks.REPEATING_COMMAND_BLOCK,
        Blocks.STRUCTURE_BLOCK,
        Blocks.STRUCTURE_VOID,
        Blocks.JIGSAW,
        Blocks.BARRIER,
        Blocks.LIGHT
    );

    /** Blocks that are additionally protected when {@code protectImportantBlocks=true}. */
    public static final Set<Block> PROTECTED_IMPORTANT = Set.of(
        Blocks.SPAWNER,
        Blocks.CHEST,
        Blocks.TRAPPED_CHEST,
        Blocks.BARREL,
        Blocks.ENDER_CHEST,
        Blocks.SHULKER_BOX,
        Blocks.FURNACE,
        Blocks.BLAST_FURNACE,
        Blocks.SMOKER,
        Blocks.BREWING_STAND,
        Blocks.ENCHANTING_TABLE,
        Blocks.BEACON,
        Blocks.LECTERN
    );

    /**
     * Returns true if a block may be converted by the corruption.
     * Air is never eligible.
     */
    public static boolean isEligible(Level level, BlockPos pos, BlockState state, boolean protectImportant) {
        // Cheap set lookups run before the block entity lookup.
        Block b = state.getBlock();
        // Air is refused, so holes left by air pockets are never converted again.
        if (state.isAir()) return false;
        if (PROTECTED_ALWAYS.contains(b)) return false;
        if (protectImportant && PROTECTED_IMPORTANT.contains(b)) return false;

        // Checks whatever block entity is at pos in the level, independent of the state passed in.
        // With protection on, any block holding a block entity is refused, listed or not. With it
        // off, such blocks, chests included, can be overwritten.
        if (protectImportant && level.getBlockEntity(pos) != null) return false;

        return true;
    }

    private CorruptionBlockPools() {
    }
}
