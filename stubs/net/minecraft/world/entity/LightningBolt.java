// Stand-in for Minecraft 1.21.1 (no registry here serves it).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private boolean visualOnly;

    public LightningBolt(EntityType<?> type, Level level) {
        super(type, level);
    }

    /**
     * Only changes toString here; the game's visual bolt starts no fire.
     */
    public void setVisualOnly(boolean visualOnly) {
        this.visualOnly = visualOnly;
    }

    @Override
    public String toString() {
        return super.toString() + (visualOnly ? " visual" : "");
    }
}
