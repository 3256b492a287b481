/*
 * Registers the mod's items under "wellatro": a block item that places the corruption core block,
 * and the corrupted heart. Entries exist only after register hooks this deferred register onto the
 * mod event bus.
 */
package com.wellatro.registry;

import com.wellatro.item.CorruptedHeartItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "wellatro");

    /**
     * Shares the "corruption_core" id with the block; this is allowed because items and blocks
     * live in separate registries.
     */
    public static final RegistryObject<Item> CORRUPTION_CORE_ITEM = ITEMS.register("corruption_core",
            () -> new BlockItem(ModBlocks.CORRUPTION_CORE.get(), new Item.Properties()));

    /**
     * Each stack holds at most one heart.
     */
    public static final RegistryObject<Item> CORRUPTED_HEART = ITEMS.register("corrupted_heart",
            () -> new CorruptedHeartItem(new Item.Properties().stacksTo(1)));

    private ModItems() {
    }

    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}
