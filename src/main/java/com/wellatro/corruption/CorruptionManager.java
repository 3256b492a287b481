/*
 * Keeps every corruption source of one dimension as saved world data and advances them together.
 * get fetches the instance from the level's data storage or creates it. load and save round-trip
 * each source's origin, frontier queue and visited set through NBT. Each tick call counts toward
 * tickInterval, and once it is reached every source runs one spreadStep: it polls frontier
 * positions, corrupts some, queues their unseen neighbours and puts the rest back. Mutators, and
 * any step that corrupts a block, call setDirty so the changed state gets saved.
 */
package com.wellatro.corruption;

import com.wellatro.WellatroConfig;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Per-dimension state for the corruption simulation.
 *
 * Extends {@link SavedData} so the simulation is save-stable.
 */
public class CorruptionManager extends SavedData {

    /**
     * Key the data is filed under in the level's storage; changing it leaves existing saved
     * sources unread.
     */
    private static final String DATA_NAME = "wellatro_corruption";

    private final List<CorruptionSource> sources = new ArrayList<>();
    /**
     * Kept only in memory; save never writes it, so after a reload counting restarts from zero.
     */
    private int tickCounter = 0;

    public static CorruptionManager get(ServerLevel level) {
        // computeIfAbsent returns the cached instance if there is one, otherwise reads saved data
        // through load, otherwise builds an empty manager with the constructor.
        return level.getDataStorage()
            .computeIfAbsent(new SavedData.Factory<>(
                CorruptionManager::new,
                CorruptionManager::load,
                DataFixTypes.LEVEL),
                DATA_NAME);
    }

    // ------------------------------------------------------------------
    // Factories
    // ------------------------------------------------------------------

    public static CorruptionManager create() {
        return new CorruptionManager();
    }

    public static CorruptionManager load(CompoundTag tag, HolderLookup.Provider provider) {
        CorruptionManager m = new CorruptionManager();
        // getList yields an empty list when the key is absent, so data without sources loads as an
        // empty manager.
        ListTag list = tag.getList("sources", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            m.sources.add(CorruptionSource.load(list.getCompound(i)));
        }
        return m;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider provider) {
        ListTag list = new ListTag();
        for (CorruptionSource s : sources) {
            list.add(s.save());
        }
        tag.put("sources", list);
        return tag;
    }

    // ------------------------------------------------------------------
    // Mutators
    // ------------------------------------------------------------------

    public void addSource(BlockPos pos) {
        sources.add(new CorruptionSource(pos));
        setDirty();
    }

    public int removeAllSources() {
        int count = sources.size();
        sources.clear();
        setDirty();
        return count;
    }

    public void removeSourceAt(BlockPos pos) {
        // Removes every source whose origin matches, duplicates included, and marks the data dirty
        // only when something was removed.
        boolean removed = sources.removeIf(s -> s.origin.equals(pos));
        if (removed) setDirty();
    }

    public int sourceCount() {
        return sources.size();
    }

    // ------------------------------------------------------------------
    // Simulation
    // ------------------------------------------------------------------

    /** Advances the simulation; runs a spread step every {@code tickInterval} calls. */
    public void tick(ServerLevel level) {
        // With no sources the counter freezes at its last value. After a stop at 7 and a new start
        // with interval 20, the first step comes 13 calls later.
        if (sources.isEmpty()) return;

        tickCounter++;
        // The interval is read on every call, so a lowered value takes effect at once. With the
        // counter at 15 and a new interval of 10, the next call runs a step.
        if (tickCounter < WellatroConfig.TICK_INTERVAL.get()) return;
        tickCounter = 0;

        RandomSource random = level.getRandom();
        boolean changed = false;
        // A copy, since a step may end a source: a Corruption Core eaten by the spread removes its own.
        for (CorruptionSource src : List.copyOf(sources)) {
            // The non-short-circuit |= makes every source step, even after an earlier one has
            // reported a change.
            changed |= src.spreadStep(level, random);
        }

        if (changed) setDirty();
    }

    // ------------------------------------------------------------------
    // CorruptionSource — inner state
    // ------------------------------------------------------------------

    private static final class CorruptionSource {

        private final BlockPos origin;
        /**
         * Positions are polled from the head, while new neighbours and retries go to the tail, so
         * growth proceeds breadth-first from the origin.
         */
        private final ArrayDeque<BlockPos> frontier = new ArrayDeque<>();
        /**
         * Holds the packed positions ever enqueued as neighbours, so each position joins the
         * frontier that way at most once; retries re-enter without touching this set.
         */
        private final Set<Long> visited = new HashSet<>();

        CorruptionSource(BlockPos origin) {
            this.origin = origin;
            // The origin itself is the first entry, so the first step tries to corrupt the planted
            // block.
            this.frontier.add(origin);
            this.visited.add(origin.asLong());
        }

        private CorruptionSource(BlockPos origin, List<BlockPos> frontierList, Set<Long> visited) {
            this.origin = origin;
            this.frontier.addAll(frontierList);
            this.visited.addAll(visited);
        }

        /**
         * Process one spread step. Returns true if at least one block was
         * corrupted (so the caller can mark the manager dirty).
         */
        boolean spreadStep(ServerLevel level, RandomSource random) {
            int budget = WellatroConfig.BLOCKS_PER_STEP.get();
            int maxRadius = WellatroConfig.MAX_RADIUS.get();
            double spreadChance = WellatroConfig.SPREAD_CHANCE.get();

            boolean changedAny = false;

            // Process up to `budget` frontier blocks this step.
            List<BlockPos> retry = new ArrayList<>();
            BlockPos lastFrontierPos = null;

            // The budget counts polled positions, not corruptions. Deferred positions are appended
            // only after the loop, so no position is polled twice in one step.
            for (int i = 0; i < budget && !frontier.isEmpty(); i++) {
                BlockPos pos = frontier.poll();
                lastFrontierPos = pos;

                // Positions past the radius are dropped for good but stay visited. With maxRadius
                // 96 the limit is 9216: (97,0,0) from the origin gives 9409 and is dropped, while
                // (96,0,0) gives exactly 9216 and is kept. The long cast keeps 100000 squared from
                // overflowing int.
                if (maxRadius > 0 && distanceSq(origin, pos) > ((long) maxRadius) * maxRadius) {
                    continue;
                }
                if (!level.isLoaded(pos)) {
                    retry.add(pos);
                    continue;
                }

                // corruptBlock runs only when the spread roll passes. A failed roll and an
                // ineligible block both send the position to retry.
                boolean corrupted = random.nextDouble() < spreadChance
                    && CorruptionEffects.corruptBlock(level, pos, random);

                if (corrupted) {
                    changedAny = true;
                    // Spread outward — enqueue neighbours we haven't seen.
                    for (BlockPos n : neighbors(pos)) {
                        // Set.add returns false for a known position, so each neighbour is
                        // enqueued at most once per source.
                        if (visited.add(n.asLong())) {
                            frontier.add(n);
                        }
                    }
                } else {
                    // Not corrupted this step — keep on the frontier so it
                    // can be retried next step.
                    retry.add(pos);
                }
            }

            // Return deferred blocks back to the frontier.
            frontier.addAll(retry);

            // Independent roll: drive the visible "glitch event" feed.
            if (lastFrontierPos != null
                && random.nextDouble() < WellatroConfig.GLITCH_EVENT_CHANCE.get()) {
                // The event centres on the last polled position, which may be one just dropped as
                // out of radius or deferred as unloaded.
                CorruptionEffects.triggerGlitchEvent(level, lastFrontierPos, random);
            }

            return changedAny;
        }

        private static long distanceSq(BlockPos a, BlockPos b) {
            long dx = a.getX() - b.getX();
            long dy = a.getY() - b.getY();
            long dz = a.getZ() - b.getZ();
            return dx * dx + dy * dy + dz * dz;
        }

        /**
         * Only the six face neighbours are used, so growth follows axis steps and never crosses
         * diagonally.
         */
        private static Iterable<BlockPos> neighbors(BlockPos pos) {
            return List.of(
                pos.above(),
                pos.below(),
                pos.north(),
                pos.south(),
                pos.east(),
                pos.west());
        }

        // ------------------------------------------------------------------
        // Persistence
        // ------------------------------------------------------------------

        CompoundTag save() {
            CompoundTag tag = new CompoundTag();
            tag.putLong("origin", origin.asLong());

            ListTag frontierTag = new ListTag();
            for (BlockPos p : frontier) {
                frontierTag.add(LongTag.valueOf(p.asLong()));
            }
            tag.put("frontier", frontierTag);

            long[] visitedArr = new long[visited.size()];
            int i = 0;
            for (long v : visited) {
                visitedArr[i++] = v;
            }
            tag.putLongArray("visited", visitedArr);

            return tag;
        }

        static CorruptionSource load(CompoundTag tag) {
            BlockPos origin = BlockPos.of(tag.getLong("origin"));
            List<BlockPos> frontier = new ArrayList<>();
            ListTag frontierTag = tag.getList("frontier", Tag.TAG_LONG);
            for (int i = 0; i < frontierTag.size(); i++) {
                // getList with TAG_LONG returns either long tags or an empty list, so the cast
                // matches every element it yields.
                frontier.add(BlockPos.of(((LongTag) frontierTag.get(i)).getAsLong()));
            }
            Set<Long> visited = new HashSet<>();
            for (long v : tag.getLongArray("visited")) {
                visited.add(v);
            }
            return new CorruptionSource(origin, frontier, visited);
        }
    }
}
