// Stand-in for Minecraft 1.21.1 (no registry here serves it).
package net.minecraft.nbt;

import java.util.HashMap;

public class CompoundTag extends HashMap<String, Object> implements Tag {
    public void putLong(String key, long value) {
        put(key, LongTag.valueOf(value));
    }

    public long getLong(String key) {
        return get(key) instanceof LongTag t ? t.getAsLong() : 0;
    }

    public void putLongArray(String key, long[] value) {
        put(key, value);
    }

    public long[] getLongArray(String key) {
        return get(key) instanceof long[] a ? a : new long[0];
    }

    /** The list under {@code key}, or an empty one where it is missing or holds another type. */
    public ListTag getList(String key, int type) {
        return get(key) instanceof ListTag l && (l.isEmpty() || l.get(0).getId() == type) ? l : new ListTag();
    }

    @Override
    public int getId() {
        return TAG_COMPOUND;
    }
}
