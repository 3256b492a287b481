// Stand-in for Minecraft 1.21.1 (no registry here serves it).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public final List<MobEffectInstance> effects = new ArrayList<>();

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public boolean addEffect(MobEffectInstance effect) {
        // Always appends and returns true; the real one merges same-type effects.
        return effects.add(effect);
    }

    @Override
    public String toString() {
        return super.toString() + " " + effects;
    }
}
