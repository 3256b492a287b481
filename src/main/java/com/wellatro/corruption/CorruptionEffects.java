package com.wellatro.corruption;

import com.wellatro.WellatroConfig;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

/**
 * All the "this is not a normal world anymore" logic.
 *
 * Each spread step, a source calls into here to (a) corrupt a block, and
 * (b) occasionally fire a visible glitch event: lightning, particle bursts,
 * teleporting and swapping entities, or eerie sounds, picked by one roll.
 */
public final class CorruptionEffects {

    /**
     * Corrupt a single block in place. No-op if the target isn't a conversion
     * candidate. May become AIR (hole) or a random palette block (decay).
     */
    public static boolean corruptBlock(ServerLevel level, BlockPos pos, RandomSource random) {
        // Returns true only when a block was actually replaced; the caller spreads to neighbours
        // only in that case.
        BlockState current = level.getBlockState(pos);
        boolean protectImportant = WellatroConfig.PROTECT_IMPORTANT_BLOCKS.get();
        // Config is read on every call, so edits apply to the next converted block.
        if (!CorruptionBlockPools.isEligible(level, pos, current, protectImportant)) return false;

        // nextDouble() is in [0, 1): a chance of 0 never makes air and 1 always does. The default
        // 0.12 turns about 12% of conversions into air.
        if (random.nextDouble() < WellatroConfig.AIR_POCKET_CHANCE.get()) {
            // UPDATE_ALL notifies neighbours and sends the change to clients.
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        } else {
            List<Block> palette = CorruptionBlockPools.DECAY_PALETTE;
            // Uniform pick from the 19-entry palette, so each entry has about a 1 in 19 chance.
            // The palette must be non-empty, or nextInt throws.
            Block chosen = palette.get(random.nextInt(palette.size()));
            level.setBlock(pos, chosen.defaultBlockState(), Block.UPDATE_ALL);
        }

        // Subtle damage indicator so players see the front advancing.
        if (random.nextInt(6) == 0) {
            // Runs for about one converted block in six.
            level.sendParticles(
                ParticleTypes.REVERSE_PORTAL,
                pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                3, 0.3, 0.3, 0.3, 0.01);
        }
        return true;
    }

    /**
     * Roll a random glitch event near {@code center}.
     */
    public static void triggerGlitchEvent(ServerLevel level, BlockPos center, RandomSource random) {
        // nextInt(4) yields 0 to 3, each 25%. Adding an event needs a larger bound, or the default
        // branch keeps absorbing it.
        switch (random.nextInt(4)) {
            case 0 -> doGlitchLightning(level, center, random);
            case 1 -> doParticleBurst(level, center, random);
            case 2 -> doEntityScramble(level, center, random);
            default -> doGlitchSound(level, center, random);
        }
    }

    /** Visual-only bolt; does no damage. */
    private static void doGlitchLightning(ServerLevel level, BlockPos center, RandomSource random) {
        // Offsets range from -4 to 4 on x and z; y is replaced by the heightmap below.
        BlockPos strikePos = center.offset(random.nextInt(9) - 4, 0, random.nextInt(9) - 4);
        // The bolt lands on the top motion-blocking surface of that column, even when the center
        // is underground.
        BlockPos surface = level.getHeightmapPos(
            Heightmap.Types.MOTION_BLOCKING, strikePos);
        LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level);
        // create() can return null, in which case the event silently does nothing.
        if (bolt == null) return;
        bolt.moveTo(surface.getX() + 0.5, surface.getY(), surface.getZ() + 0.5);
        // A visual-only bolt sets no fire and deals no damage.
        bolt.setVisualOnly(true);
        level.addFreshEntity(bolt);
    }

    private static void doParticleBurst(ServerLevel level, BlockPos center, RandomSource random) {
        level.sendParticles(
            ParticleTypes.PORTAL,
            center.getX() + 0.5, center.getY() + 0.5, center.getZ() + 0.5,
            40, 2.0, 2.0, 2.0, 0.15);
        level.sendParticles(
            ParticleTypes.SMOKE,
            center.getX() + 0.5, center.getY() + 0.5, center.getZ() + 0.5,
            15, 1.5, 1.5, 1.5, 0.05);
        level.playSound(null, center, SoundEvents.PORTAL_AMBIENT,
            SoundSource.BLOCKS, 0.6F, 0.6F);
    }

    /**
     * "Glitch events" for living entities:
     *   - random short-range teleport
     *   - random junk status effect
     *   - occasional "flicker": despawn, respawn a different mob type
     */
    private static void doEntityScramble(ServerLevel level, BlockPos center, RandomSource random) {
        // With entities disabled, this slot becomes a second particle burst, so a burst fires on
        // half of all glitch events.
        if (!WellatroConfig.AFFECT_ENTITIES.get()) {
            // Fall back to a particle burst so something visibly happens.
            doParticleBurst(level, center, random);
            return;
        }

        // A one-block box grown by 8 on every side gives a 17 x 17 x 17 search area.
        AABB area = new AABB(center).inflate(8);
        List<LivingEntity> entities = level.getEntitiesOfClass(
            LivingEntity.class, area, e -> !e.isSpectator() && e.isAlive());
        if (entities.isEmpty()) return;

        LivingEntity target = entities.get(random.nextInt(entities.size()));

        // Teleport a couple of blocks in a random direction.
        double dx = (random.nextDouble() - 0.5) * 4.0;
        double dz = (random.nextDouble() - 0.5) * 4.0;
        double nx = target.getX() + dx;
        double nz = target.getZ() + dz;
        double ny = level.getHeightmapPos(
            Heightmap.Types.MOTION_BLOCKING,
            BlockPos.containing(nx, target.getY(), nz)).getY();
        // The target lands on the new column's surface, but never more than 3 blocks below its
        // current height. An entity underground is lifted to the surface.
        target.teleportTo(nx, Math.max(ny, target.getY() - 3), nz);

        // Junk status effect.
        // pickGlitchEffect builds fresh instances on each call, so no MobEffectInstance is shared
        // between entities.
        target.addEffect(pickGlitchEffect(random));

        // Uses the target's position after the teleport.
        level.sendParticles(
            ParticleTypes.REVERSE_PORTAL,
            target.getX(), target.getY() + 1.0, target.getZ(),
            20, 0.5, 0.8, 0.5, 0.02);

        // Rare: full "flicker" — despawn and respawn as a different mob type.
        if (target instanceof Mob mob
            && !(target instanceof Player)
            && random.nextInt(5) == 0) {
            // Only one in five scrambled mobs is swapped. Players are never swapped.
            swapMob(level, mob, random);
        }
    }

    /** "Mob that no longer exists" — despawn and respawn a different type in its place. */
    private static void swapMob(ServerLevel level, Mob original, RandomSource random) {
        List<EntityType<?>> pool = List.of(
            EntityType.ZOMBIE,
            EntityType.SKELETON,
            EntityType.SPIDER,
            EntityType.CREEPER,
            EntityType.SILVERFISH,
            EntityType.ENDERMITE,
            EntityType.PHANTOM,
            EntityType.STRAY);
        EntityType<?> newType = pool.get(random.nextInt(pool.size()));
        // Rolling the mob's own type cancels the swap, so a pooled type is swapped 7 times in 8 of
        // these rolls.
        if (newType == original.getType()) return;

        Entity newEntity = newType.create(level);
        if (newEntity == null) return;

        // Only position and rotation carry over to the new mob; health, equipment and name do not.
        newEntity.moveTo(
            original.getX(),
            original.getY(),
            original.getZ(),
            original.getYRot(),
            original.getXRot());
        level.addFreshEntity(newEntity);
        // The replacement is added before the original is discarded, so the spot is never empty
        // between the two calls.
        original.discard();
    }

    private static void doGlitchSound(ServerLevel level, BlockPos center, RandomSource random) {
        // The pitch falls in [0.5, 1.0).
        level.playSound(null, center,
            SoundEvents.WARDEN_TENDRIL_CLICKS,
            SoundSource.AMBIENT, 1.0F, 0.5F + random.nextFloat() * 0.5F);
        level.sendParticles(ParticleTypes.SCULK_SOUL,
            center.getX() + 0.5, center.getY() + 1, center.getZ() + 0.5,
            6, 1.0, 1.0, 1.0, 0.01);
    }

    private static MobEffectInstance pickGlitchEffect(RandomSource random) {
        // Durations are in ticks: 20 is 1 s, 60 is 3 s, and 100 is 5 s. Amplifier 0 is level I.
        List<MobEffectInstance> options = List.of(
            new MobEffectInstance(MobEffects.LEVITATION, 20, 0),
            new MobEffectInstance(MobEffects.CONFUSION, 60, 0),
            new MobEffectInstance(MobEffects.GLOWING, 100, 0),
            new MobEffectInstance(MobEffects.WEAKNESS, 100, 0));
        return options.get(random.nextInt(options.size()));
    }

    private CorruptionEffects() {
    }
}
