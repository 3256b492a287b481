// Stand-in for Minecraft 1.21.1 (no registry here serves it).
package net.minecraft.sounds;

public class SoundEvents {
    public static final String PORTAL_AMBIENT = "minecraft:block.portal.ambient",
        WARDEN_TENDRIL_CLICKS = "minecraft:entity.warden.tendril_clicks";
}
