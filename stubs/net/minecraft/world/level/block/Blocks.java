// Stand-in for Minecraft 1.21.1 (no registry here serves it).
package net.minecraft.world.level.block;

import java.lang.reflect.Field;
import java.util.Locale;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block AIR = b(), STONE = b(), BEDROCK = b(),
        NETHERRACK = b(), COBBLESTONE = b(), MOSSY_COBBLESTONE = b(), DEEPSLATE = b(), CRACKED_DEEPSLATE_BRICKS = b(),
        OBSIDIAN = b(), CRYING_OBSIDIAN = b(), BASALT = b(), BLACKSTONE = b(), SCULK = b(), SOUL_SAND = b(),
        SOUL_SOIL = b(), MAGMA_BLOCK = b(), GRAVEL = b(), END_STONE = b(), BLACK_CONCRETE_POWDER = b(),
        AMETHYST_BLOCK = b(), TINTED_GLASS = b(), CHISELED_DEEPSLATE = b(),
        END_PORTAL = b(), END_PORTAL_FRAME = b(), END_GATEWAY = b(), NETHER_PORTAL = b(), COMMAND_BLOCK = b(),
        CHAIN_COMMAND_BLOCK = b(), REPEATING_COMMAND_BLOCK = b(), STRUCTURE_BLOCK = b(), STRUCTURE_VOID = b(),
        JIGSAW = b(), BARRIER = b(), LIGHT = b(),
        SPAWNER = b(), CHEST = b(), TRAPPED_CHEST = b(), BARREL = b(), ENDER_CHEST = b(), SHULKER_BOX = b(),
        FURNACE = b(), BLAST_FURNACE = b(), SMOKER = b(), BREWING_STAND = b(), ENCHANTING_TABLE = b(), BEACON = b(),
        LECTERN = b();

    // Each block registers under its field's name.
    static {
        for (Field f : Blocks.class.getFields()) {
            try {
                ForgeRegistries.BLOCKS.register("minecraft:" + f.getName().toLowerCase(Locale.ROOT), (Block) f.get(null));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Every block gets the same default properties, unlike the real ones.
     */
    private static Block b() {
        return new Block(BlockBehaviour.Properties.of());
    }
}
