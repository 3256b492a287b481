/*
 * Builds the mod's creative inventory tab and registers it through a deferred register on the mod
 * event bus. Its icon and contents are read from ModItems inside suppliers that run later, so
 * those items are registered before the tab uses them.
 */
package com.wellatro.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTab {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "wellatro");

    public static final RegistryObject<CreativeModeTab> WELLATRO_TAB = TABS.register("wellatro_tab",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.wellatro"))
                    .icon(() -> new ItemStack(ModItems.CORRUPTED_HEART.get()))
                    .displayItems((params, output) -> {
                        // Entries appear in the order they are accepted: the heart first, then the
                        // core's block item.
                        output.accept(ModItems.CORRUPTED_HEART.get());
                        output.accept(ModItems.CORRUPTION_CORE_ITEM.get());
                    })
                    .build());

    private ModCreativeTab() {
    }

    public static void register(IEventBus modEventBus) {
        TABS.register(modEventBus);
    }
}
