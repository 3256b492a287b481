/*
 * Builds the mod's tunable corruption settings once, in a static initializer, into a single Forge
 * config spec. Every value sits under one "corruption" section and is clamped to its declared
 * range. Other code reads the current value through each handle's get().
 */
package com.wellatro;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Forge config for the Wellatro mod.
 */
public final class WellatroConfig {

    /**
     * Assigned last, once all eight values are defined and the section is popped, so the built
     * spec holds every entry.
     */
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.IntValue TICK_INTERVAL;
    public static final ForgeConfigSpec.IntValue BLOCKS_PER_STEP;
    public static final ForgeConfigSpec.DoubleValue SPREAD_CHANCE;
    public static final ForgeConfigSpec.IntValue MAX_RADIUS;
    public static final ForgeConfigSpec.DoubleValue GLITCH_EVENT_CHANCE;
    public static final ForgeConfigSpec.DoubleValue AIR_POCKET_CHANCE;
    public static final ForgeConfigSpec.BooleanValue AFFECT_ENTITIES;
    public static final ForgeConfigSpec.BooleanValue PROTECT_IMPORTANT_BLOCKS;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // Every key until the matching pop is stored inside this section, for example
        // corruption.tickInterval.
        b.push("corruption");

        // At the standard 20 ticks per second, the default of 20 gives one spread step per second;
        // the floor of 1 allows one step per tick.
        TICK_INTERVAL = b
            .comment("How many game ticks between each corruption spread step. Lower = faster.")
            .defineInRange("tickInterval", 20, 1, 6000);

        // Renaming the stored key makes existing config files fall back to the default.
        BLOCKS_PER_STEP = b
            .comment("Maximum number of frontier blocks processed per spread step, per source.")
            .defineInRange("blocksPerStep", 12, 1, 4096);

        SPREAD_CHANCE = b
            .comment("Chance (0.0-1.0) that any given frontier block gets corrupted on a spread step.")
            .defineInRange("spreadChance", 0.35, 0.0, 1.0);

        MAX_RADIUS = b
            .comment("Maximum radius (in blocks) a single corruption source can spread to. 0 = unlimited.")
            .defineInRange("maxRadius", 96, 0, 100_000);

        GLITCH_EVENT_CHANCE = b
            .comment("Chance (0.0-1.0), checked each spread step per source, of triggering a visible glitch event near the frontier.")
            .defineInRange("glitchEventChance", 0.15, 0.0, 1.0);

        // Rolled only for a block that already passed the spread roll, so with defaults a frontier
        // block turns to air at most 0.35 × 0.12 = 0.042 of the time per try.
        AIR_POCKET_CHANCE = b
            .comment("Chance a corrupted block becomes air/void instead of a random block, creating holes and collapse.")
            .defineInRange("airPocketChance", 0.12, 0.0, 1.0);

        AFFECT_ENTITIES = b
            .comment("Whether nearby entities can be teleport-glitched / effect-scrambled by corruption.")
            .define("affectEntities", true);

        PROTECT_IMPORTANT_BLOCKS = b
            .comment("If true, spawners, chests, and other important blocks are never corrupted.")
            .define("protectImportantBlocks", true);

        b.pop();

        SPEC = b.build();
    }

    private WellatroConfig() {
    }
}
