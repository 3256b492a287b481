// Stand-in for Minecraft 1.21.1 (no registry here serves it).
package net.minecraft.commands;

import java.io.PrintStream;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final Level level;
    private final Vec3 position;
    private final int permission;
    private final PrintStream out;

    public CommandSourceStack(Level level, Vec3 position, int permission, PrintStream out) {
        this.level = level;
        this.position = position;
        this.permission = permission;
        this.out = out;
    }

    public boolean hasPermission(int required) {
        return permission >= required;
    }

    public Vec3 getPosition() {
        return position;
    }

    /** Typed Level, not ServerLevel, so the mod's {@code instanceof ServerLevel} compiles on Java 17. */
    public Level getLevel() {
        return level;
    }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
        out.println(message.get().getString());
    }
}
