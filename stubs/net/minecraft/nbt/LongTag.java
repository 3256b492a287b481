// Stand-in for Minecraft 1.21.1 (no registry here serves it).
package net.minecraft.nbt;

public record LongTag(long getAsLong) implements Tag {
    public static LongTag valueOf(long value) {
        return new LongTag(value);
    }

    @Override
    public int getId() {
        return TAG_LONG;
    }
}
