// Stand-in for Minecraft 1.21.1 (no registry here serves it).
// Tags are written to disk with Java serialization here, not the game's binary format.
package net.minecraft.nbt;

import java.io.Serializable;

public interface Tag extends Serializable {
    int TAG_LONG = 4;
    int TAG_LIST = 9;
    int TAG_COMPOUND = 10;

    int getId();
}
