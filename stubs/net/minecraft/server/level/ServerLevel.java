// Stand-in for Minecraft 1.21.1 (no registry here serves it).
package net.minecraft.server.level;

import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A flat overworld: bedrock at y -64, stone up to y 63, air above, loaded where |x| and |z| are
 * under 64. Changed blocks are saved in blocks.dat, saved data in data/.
 */
public class ServerLevel extends Level {
    public static final int MIN_Y = -64, MAX_Y = 319, LOADED = 64;
    private static final BlockState AIR = Blocks.AIR.defaultBlockState(), STONE = Blocks.STONE.defaultBlockState(),
        BEDROCK = Blocks.BEDROCK.defaultBlockState();

    private final Path dir;
    private final PrintStream out;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final RandomSource random;
    private final DimensionDataStorage dataStorage;

    @SuppressWarnings("unchecked")
    public ServerLevel(Path dir, long seed, PrintStream out) {
        this.dir = dir;
        this.out = out;
        this.random = new RandomSource(seed);
        this.dataStorage = new DimensionDataStorage(dir.resolve("data"));
        if (Files.exists(dir.resolve("blocks.dat"))) {
            ((Map<BlockPos, String>) DimensionDataStorage.read(dir.resolve("blocks.dat"))).forEach((pos, id) -> {
                BlockState state = ForgeRegistries.BLOCKS.get(id).defaultBlockState();
                blocks.put(pos, state);
                if (state.getBlock() instanceof EntityBlock e) blockEntities.put(pos, e.newBlockEntity(pos, state));
            });
        }
    }

    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null) return state;
        return pos.getY() == MIN_Y ? BEDROCK : pos.getY() > MIN_Y && pos.getY() < 64 ? STONE : AIR;
    }

    /** Runs the old block's remove hook and the new block's place hook, and swaps the block entity. */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old.equals(state)) return false;
        // Flags are ignored and there is no height check: the real level returns false outside the
        // build height, while this one stores the block anyway.
        blocks.put(pos, state);
        blockEntities.remove(pos);
        old.onRemove(this, pos, state);
        if (state.getBlock() instanceof EntityBlock e) blockEntities.put(pos, e.newBlockEntity(pos, state));
        state.onPlace(this, pos, old);
        return true;
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public boolean isLoaded(BlockPos pos) {
        return Math.abs(pos.getX()) < LOADED && Math.abs(pos.getZ()) < LOADED && pos.getY() >= MIN_Y && pos.getY() <= MAX_Y;
    }

    /** The position above the highest non-air block of the column. */
    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        // Ignores the heightmap type, so any non-air block counts.
        int y = MAX_Y;
        while (y >= MIN_Y && getBlockState(new BlockPos(pos.getX(), y, pos.getZ())).isAir()) y--;
        return new BlockPos(pos.getX(), y + 1, pos.getZ());
    }

    public RandomSource getRandom() {
        return random;
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    public void sendParticles(String type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Only prints; the real method sends packets and returns how many players got them.
        out.printf("particles %s %.1f %.1f %.1f x%d%n", type, x, y, z, count);
    }

    public void playSound(Player player, BlockPos pos, String sound, SoundSource source, float volume, float pitch) {
        out.printf("sound %s at %s%n", sound, pos.toShortString());
    }

    public boolean addFreshEntity(Entity entity) {
        out.println("added " + entity);
        // Adds duplicates too; the real method refuses an entity whose UUID is already in the
        // level.
        return entities.add(entity);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        // Checks the entity's position point, not its bounding box as the real method does.
        return entities.stream().filter(type::isInstance).map(type::cast)
            .filter(e -> box.contains(e.getX(), e.getY(), e.getZ()) && filter.test(e)).toList();
    }

    public void save() {
        dataStorage.save();
        Map<BlockPos, String> ids = new HashMap<>();
        blocks.forEach((pos, state) -> ids.put(pos, ForgeRegistries.BLOCKS.getKey(state.getBlock())));
        DimensionDataStorage.write(dir.resolve("blocks.dat"), ids);
    }
}
