// Stand-in for Minecraft 1.21.1 (no registry here serves it).
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    public CompoundTag getCompound(int i) {
        return get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override
    public int getId() {
        return TAG_LIST;
    }
}
