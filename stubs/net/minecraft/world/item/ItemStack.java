// Stand-in for Minecraft 1.21.1 (no registry here serves it).
package net.minecraft.world.item;

public record ItemStack(Item getItem) {
}
