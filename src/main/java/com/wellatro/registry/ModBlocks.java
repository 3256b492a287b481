/*
 * Declares the mod's blocks in a deferred register under "wellatro". The entries are created only
 * after register hooks this register onto the mod event bus. The block entity type and the block
 * item both read the block through CORRUPTION_CORE.
 */
package com.wellatro.registry;

import com.wellatro.block.CorruptionCoreBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "wellatro");

    /**
     * Hardness 3 with explosion resistance 1200. Every state emits light level 7, and noOcclusion
     * stops the block from hiding the faces of neighbouring blocks.
     */
    public static final RegistryObject<Block> CORRUPTION_CORE = BLOCKS.register("corruption_core",
            () -> new CorruptionCoreBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_PURPLE)
                    .strength(3.0f, 1200.0f)
                    .sound(SoundType.AMETHYST_CLUSTER)
                    .lightLevel(state -> 7)
                    .noOcclusion()));

    private ModBlocks() {
    }

    public static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
    }
}
