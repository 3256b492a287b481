/*
 * Hooks the mod into Forge. The constructor registers the mod's blocks, items, block entity types
 * and creative tab on the mod event bus, registers the common config spec, then subscribes this
 * instance to the game event bus. Through that bus the mod's command is added when commands are
 * registered. At the end of every server level's tick, that level's CorruptionManager takes its
 * step.
 */
package com.wellatro;

import com.wellatro.command.WellatroCommand;
import com.wellatro.corruption.CorruptionManager;
import com.wellatro.registry.ModBlockEntities;
import com.wellatro.registry.ModBlocks;
import com.wellatro.registry.ModCreativeTab;
import com.wellatro.registry.ModItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's entry point, constructed by Forge.
 */
@Mod(WellatroConstants.MOD_ID)
public class Wellatro {

    public Wellatro(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModCreativeTab.register(modEventBus);
        context.registerConfig(ModConfig.Type.COMMON, WellatroConfig.SPEC);
        // Without this the two @SubscribeEvent methods below never run, since they listen on the
        // game bus rather than the mod bus.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        WellatroCommand.register(event.getDispatcher());
    }

    /**
     * Each server level advances its own corruption once per tick, at the end of the tick.
     */
    @SubscribeEvent
    public void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase == TickEvent.Phase.END && event.level instanceof ServerLevel level) {
            CorruptionManager.get(level).tick(level);
        }
    }
}
