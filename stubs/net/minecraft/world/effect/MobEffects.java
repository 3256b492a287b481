// Stand-in for Minecraft 1.21.1 (no registry here serves it).
package net.minecraft.world.effect;

public class MobEffects {
    public static final String LEVITATION = "minecraft:levitation", CONFUSION = "minecraft:nausea",
        GLOWING = "minecraft:glowing", WEAKNESS = "minecraft:weakness";
}
