// Stand-in for Minecraft 1.21.1 (no registry here serves it).
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/** Each saved data lives in {@code <name>.dat} in its folder. */
public class DimensionDataStorage {
    private final Path dir;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path dir) {
        this.dir = dir;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, n -> {
            Path file = dir.resolve(n + ".dat");
            // Passes null as registries, unlike the real storage; a failed read throws here rather
            // than being logged.
            return Files.exists(file) ? factory.deserializer().apply((CompoundTag) read(file), null) : factory.constructor().get();
        });
    }

    /** Writes each data that is dirty. */
    public void save() {
        cache.forEach((name, data) -> {
            if (!data.isDirty()) return;
            // Again null registries; files hold Java serialization, not compressed NBT.
            write(dir.resolve(name + ".dat"), data.save(new CompoundTag(), null));
            data.setDirty(false);
        });
    }

    public static Object read(Path file) {
        try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void write(Path file, Object value) {
        try {
            Files.createDirectories(file.getParent());
            try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(file))) {
                out.writeObject(value);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
