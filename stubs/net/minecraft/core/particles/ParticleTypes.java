// Stand-in for Minecraft 1.21.1 (no registry here serves it).
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final String PORTAL = "minecraft:portal", REVERSE_PORTAL = "minecraft:reverse_portal",
        SMOKE = "minecraft:smoke", SCULK_SOUL = "minecraft:sculk_soul";
}
