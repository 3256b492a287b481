// Stand-in for Minecraft 1.21.1 (no registry here serves it).
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    private static final Map<String, EntityType<?>> BY_ID = new HashMap<>();

    public static final EntityType<LightningBolt> LIGHTNING_BOLT = new EntityType<>("lightning_bolt", LightningBolt::new);
    public static final EntityType<Mob> ZOMBIE = new EntityType<>("zombie", Mob::new),
        SKELETON = new EntityType<>("skeleton", Mob::new), SPIDER = new EntityType<>("spider", Mob::new),
        CREEPER = new EntityType<>("creeper", Mob::new), SILVERFISH = new EntityType<>("silverfish", Mob::new),
        ENDERMITE = new EntityType<>("endermite", Mob::new), PHANTOM = new EntityType<>("phantom", Mob::new),
        STRAY = new EntityType<>("stray", Mob::new);

    private final String id;
    private final BiFunction<EntityType<T>, Level, T> factory;

    private EntityType(String name, BiFunction<EntityType<T>, Level, T> factory) {
        this.id = "minecraft:" + name;
        this.factory = factory;
        BY_ID.put(name, this);
    }

    public static EntityType<?> byName(String name) {
        // An unknown name gives null; the real lookup, byString, returns an Optional instead.
        return BY_ID.get(name.replace("minecraft:", ""));
    }

    public T create(Level level) {
        return factory.apply(this, level);
    }

    @Override
    public String toString() {
        return id;
    }
}
