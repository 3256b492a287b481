/*
 * Each test writes settings under [corruption] into a fresh config file, starts a server in that
 * folder and feeds it console lines. It then checks the printed replies, the block ids in the
 * level and the corruption manager's saved state. start and run both clear the shared output
 * buffer first, so each returns only what its own lines printed. Most tests add FAST so that
 * results after a few ticks do not depend on chance.
 */
package com.wellatro;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.wellatro.corruption.CorruptionBlockPools;
import com.wellatro.corruption.CorruptionManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.Main;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the mod through the stand-in server, as its console would. */
class WellatroTest {
    /** A spread step every tick that converts every eligible block it polls. */
    private static final String FAST = "tickInterval = 1\nspreadChance = 1.0\n";
    private static final String STONE = "minecraft:stone";

    /**
     * JUnit gives each test an empty folder; a second start() inside one test reuses it and its
     * files.
     */
    @TempDir
    Path dir;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Main server;

    /** Starts the server with these lines under [corruption] in its config file. */
    private String start(String settings) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        // The name must match what the server builds from the mod id and the COMMON config type,
        // or the settings go unread.
        Files.writeString(dir.resolve("config/wellatro-common.toml"), "[corruption]\n" + settings);
        out.reset();
        server = new Main(dir, new PrintStream(out, true));
        return out.toString();
    }

    private String run(String... lines) {
        out.reset();
        for (String line : lines) server.handle(line);
        return out.toString();
    }

    private String block(int x, int y, int z) {
        return ForgeRegistries.BLOCKS.getKey(server.level.getBlockState(new BlockPos(x, y, z)).getBlock());
    }

    private ListTag savedSources() {
        // Reads the manager's state in its saved form without touching disk; tests look at the
        // first entry of its sources list.
        return CorruptionManager.get(server.level).save(new CompoundTag(), null).getList("sources", Tag.TAG_COMPOUND);
    }

    @Test
    void loadingRegistersTheBlockItemsBlockEntityAndTab() throws Exception {
        String shown = start("");
        for (String line : new String[] {"block wellatro:corruption_core", "item wellatro:corruption_core",
            "item wellatro:corrupted_heart", "block_entity_type wellatro:corruption_core", "creative_mode_tab wellatro:wellatro_tab"}) {
            assertTrue(shown.contains("registered " + line + "\n"), line);
        }
        assertTrue(shown.contains("tab Wellatro: Corrupted Heart, Corruption Core\n"));
    }

    @Test
    void startPlantsASourceAtThePositionOrUnderTheExecutor() throws Exception {
        start(FAST);
        assertEquals("Wellatro: corruption source planted at 5, 63, 5\n", run("/wellatro start 5 63 5"));
        // Without coordinates, the console source at 0.5, 64, 0.5 gives the block below it, 0 63
        // 0.
        assertEquals("Wellatro: corruption source planted at 0, 63, 0\n", run("/wellatro start"));
        run("tick 1");
        assertNotEquals(STONE, block(5, 63, 5));
        assertNotEquals(STONE, block(0, 63, 0));
    }

    @Test
    void stopEndsEverySourceAndStatusCountsThem() throws Exception {
        start(FAST);
        run("/wellatro start 0 63 0", "/wellatro start 0 63 0");
        assertEquals("Wellatro: 2 active corruption source(s) in this dimension.\n", run("/wellatro status"));
        assertEquals("Wellatro: cleared 2 corruption source(s) in this dimension.\n", run("/wellatro stop"));
        run("tick 1");
        assertEquals(STONE, block(0, 63, 0));
        assertEquals("Wellatro: 0 active corruption source(s) in this dimension.\n", run("/wellatro status"));
    }

    @Test
    void belowPermissionTwoTheCommandIsRefused() throws Exception {
        start("");
        // Permission 1 fails the command's requirement, so the dispatcher skips that node and
        // throws an unknown-command error.
        CommandSourceStack player = new CommandSourceStack(server.level, new Vec3(0, 64, 0), 1, new PrintStream(out));
        assertThrows(CommandSyntaxException.class, () -> server.dispatcher.execute("wellatro status", player));
    }

    @Test
    void theSpreadTurnsTerrainIntoPaletteBlocksOrAir() throws Exception {
        start(FAST + "airPocketChance = 0.5");
        run("/wellatro start 0 60 0", "tick 4");
        int air = 0, palette = 0;
        for (int x = -5; x <= 5; x++) {
            for (int y = 55; y <= 63; y++) {
                for (int z = -5; z <= 5; z++) {
                    String id = block(x, y, z);
                    if (id.equals("minecraft:air")) air++;
                    else if (!id.equals(STONE)) palette++;
                    assertTrue(id.equals(STONE) || id.equals("minecraft:air")
                        || CorruptionBlockPools.DECAY_PALETTE.contains(ForgeRegistries.BLOCKS.get(id)), id);
                }
            }
        }
        // At airPocketChance 0.5 the test expects both outcomes somewhere in the 11 by 9 by 11 box
        // after four ticks.
        assertTrue(air > 0 && palette > 0, air + " air, " + palette + " palette");
    }

    @Test
    void theSpreadStaysWithinMaxRadius() throws Exception {
        start(FAST + "maxRadius = 1");
        run("/wellatro start 0 60 0", "tick 5");
        // One block east lies at distance 1 and converts; two blocks east lies past maxRadius 1
        // and stays stone even after five ticks.
        assertNotEquals(STONE, block(1, 60, 0));
        assertEquals(STONE, block(2, 60, 0));
    }

    @Test
    void bedrockIsNeverConverted() throws Exception {
        start(FAST);
        run("/wellatro start 0 -64 0", "tick 3");
        assertEquals("minecraft:bedrock", block(0, -64, 0));
    }

    @Test
    void chestsAreProtectedOnlyWhileProtectImportantBlocksIsOn() throws Exception {
        // Each pass starts a new server with the flag flipped; the chest is expected to survive
        // only in the pass where it is true.
        for (boolean protect : new boolean[] {true, false}) {
            start(FAST + "protectImportantBlocks = " + protect);
            run("setblock 0 63 0 minecraft:chest", "/wellatro start 0 63 0", "tick 2");
            assertEquals(protect, block(0, 63, 0).equals("minecraft:chest"));
        }
    }

    @Test
    void unloadedBlocksAreDeferredOnTheFrontier() throws Exception {
        start(FAST);
        // x 64 is outside the loaded part of this level, so after three ticks that block is still
        // stone but its packed position waits in the saved frontier.
        run("/wellatro start 63 60 0", "tick 3");
        assertNotEquals(STONE, block(63, 60, 0));
        assertEquals(STONE, block(64, 60, 0));
        assertTrue(savedSources().getCompound(0).getList("frontier", Tag.TAG_LONG)
            .stream().anyMatch(t -> t.equals(net.minecraft.nbt.LongTag.valueOf(new BlockPos(64, 60, 0).asLong()))));
    }

    @Test
    void settingsFromTheConfigFileTakeEffect() throws Exception {
        // With tickInterval 3, no step runs in ticks 1 and 2. Tick 3 runs one step, and
        // blocksPerStep 1 limits it to the source block, leaving 0 62 0 as stone.
        start("tickInterval = 3\nblocksPerStep = 1\nspreadChance = 1.0\nairPocketChance = 0.0");
        run("/wellatro start 0 63 0", "tick 2");
        assertEquals(STONE, block(0, 63, 0));
        run("tick 1");
        assertNotEquals(STONE, block(0, 63, 0));
        assertEquals(STONE, block(0, 62, 0));
    }

    @Test
    void glitchEventsStrikeBurstScrambleAndSound() throws Exception {
        start(FAST + "glitchEventChance = 1.0\nmaxRadius = 2\nairPocketChance = 0.0");
        // Both zombies stand within maxRadius 2 of the source, and forty ticks at
        // glitchEventChance 1.0 are expected to show every event kind.
        String shown = run("summon zombie 2 64 2", "summon zombie -2 64 1", "/wellatro start 0 63 0", "tick 40");
        // (?s) lets .* cross lines; the bolt must be added at y 64.00 and end its line with
        // visual.
        assertTrue(shown.matches("(?s).*added minecraft:lightning_bolt \\S+ 64\\.00 \\S+ visual\n.*"));
        assertTrue(shown.contains("particles minecraft:portal "));
        assertTrue(shown.contains("sound minecraft:entity.warden.tendril_clicks "));
        // An id inside an entity's brackets marks it as changed; an untouched zombie lists [], as
        // the next test expects.
        assertTrue(run("entities").contains(" [minecraft:"));
    }

    @Test
    void withAffectEntitiesOffNoEntityIsScrambled() throws Exception {
        start(FAST + "glitchEventChance = 1.0\nmaxRadius = 2\naffectEntities = false");
        String shown = run("summon zombie 2 64 2", "/wellatro start 0 63 0", "tick 40");
        assertEquals("minecraft:zombie 2.00 64.00 2.00 []\n", run("entities"));
        assertTrue(shown.contains("particles minecraft:portal "));
    }

    @Test
    void sourcesFrontierAndVisitedSurviveARestart() throws Exception {
        start(FAST + "blocksPerStep = 5");
        // stop saves the world; before is read from the old server's manager, and blocks holds the
        // block counts around the source.
        run("/wellatro start 0 60 0", "tick 3", "stop");
        CompoundTag before = savedSources().getCompound(0);
        String blocks = run("count -4 56 -4 4 63 4");
        start(FAST);
        CompoundTag after = savedSources().getCompound(0);
        assertEquals(before.getList("frontier", Tag.TAG_LONG), after.getList("frontier", Tag.TAG_LONG));
        long[] visitedBefore = before.getLongArray("visited"), visitedAfter = after.getLongArray("visited");
        // visited is compared after sorting, so only its contents must survive the reload, while
        // the frontier list must also keep its order.
        Arrays.sort(visitedBefore);
        Arrays.sort(visitedAfter);
        assertArrayEquals(visitedBefore, visitedAfter);
        assertEquals(blocks, run("count -4 56 -4 4 63 4"));
    }

    @Test
    void aPlacedCoreSpreadsFromUnderItselfAndItsCorruptionStopsWhenBroken() throws Exception {
        start(FAST);
        run("setblock 10 64 10 wellatro:corruption_core", "tick 3");
        // The source sits under the core at 10 63 10; the core itself is expected to stay with
        // protectImportantBlocks at its default.
        assertNotEquals(STONE, block(10, 63, 10));
        assertEquals("wellatro:corruption_core", block(10, 64, 10));
        run("setblock 10 64 10 minecraft:air");
        String blocks = run("count 6 58 6 14 63 14");
        run("tick 3");
        // Equal counts three ticks after breaking the core show that its source has ended.
        assertEquals(blocks, run("count 6 58 6 14 63 14"));
    }

    @Test
    void aCoreEatenBySpreadEndsItsSourceAndLaterTicksGoOn() throws Exception {
        start(FAST + "protectImportantBlocks = false");
        String shown = run("/wellatro start 0 60 0", "setblock 10 64 10 wellatro:corruption_core", "tick 1");
        // A RuntimeException while the core is eaten would print Bad line, so its absence shows
        // the tick finished.
        assertFalse(shown.contains("Bad line"), shown);
        assertNotEquals("wellatro:corruption_core", block(10, 64, 10));
        // The core's own source is gone, and only the command's source remains.
        assertEquals("Wellatro: 1 active corruption source(s) in this dimension.\n", run("/wellatro status"));
        run("tick 1");
        assertNotEquals(STONE, block(2, 60, 0));
    }

    @Test
    void theHeartPlantsASourceInTheBlockItIsUsedOn() throws Exception {
        start(FAST);
        run("use wellatro:corrupted_heart 20 63 20", "tick 1");
        assertNotEquals(STONE, block(20, 63, 20));
        assertEquals(STONE, block(20, 63, 25));
    }
}
