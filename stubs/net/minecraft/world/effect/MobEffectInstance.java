// Stand-in for Minecraft 1.21.1 (no registry here serves it).
package net.minecraft.world.effect;

public record MobEffectInstance(String effect, int duration, int amplifier) {
    @Override
    public String toString() {
        return effect + " " + duration + "t";
    }
}
