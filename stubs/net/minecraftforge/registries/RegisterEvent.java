// Stand-in for Forge 52 (no registry here serves it).
package net.minecraftforge.registries;

import net.minecraft.core.Registry;

/** Posted on the mod bus once for each registry, in the game's order. */
public record RegisterEvent(Registry<?> registry) {
}
