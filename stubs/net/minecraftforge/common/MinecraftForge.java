// Stand-in for Forge 52 (no registry here serves it).
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** Not final here: the stand-in server starts each run on a fresh bus. */
    public static IEventBus EVENT_BUS = IEventBus.create();
}
