/*
 * Registers the corruption core's block entity type under the "wellatro" namespace through a
 * deferred register. Its supplier runs only once the mod event bus fires registration, so the
 * referenced block already exists by then.
 */
package com.wellatro.registry;

import com.wellatro.block.CorruptionCoreBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "wellatro");

    /**
     * Binds the block entity to the corruption core block alone; build(null) passes no data-fixer
     * type.
     */
    public static final RegistryObject<BlockEntityType<CorruptionCoreBlockEntity>> CORRUPTION_CORE =
            BLOCK_ENTITIES.register("corruption_core",
                    () -> BlockEntityType.Builder.of(CorruptionCoreBlockEntity::new, ModBlocks.CORRUPTION_CORE.get()).build(null));

    private ModBlockEntities() {
    }

    public static void register(IEventBus modEventBus) {
        BLOCK_ENTITIES.register(modEventBus);
    }
}
