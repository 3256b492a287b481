// Stand-in for Minecraft 1.21.1 (no registry here serves it).
// A concrete registry of values by namespaced id; Forge's and the game's registries are all this here.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class Registry<T> {
    public final String name;
    public final Map<String, T> entries = new LinkedHashMap<>();

    public Registry(String name) {
        this.name = name;
    }

    public void register(String id, T value) {
        entries.put(id, value);
    }

    /** An id without a namespace is taken as the game's own. */
    public T get(String id) {
        return entries.get(id.contains(":") ? id : "minecraft:" + id);
    }

    public String getKey(T value) {
        return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
