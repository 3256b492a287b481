/*
 * Registers the /wellatro command tree with start, stop and status subcommands, each backed by a
 * handler that works on the CorruptionManager of the executor's dimension. Start takes either the
 * executor's own position or three absolute integers, and both forms end in startAt. Stop clears
 * every source and reports how many there were, while status only reads the count. Each handler
 * acts only when the source's level is a ServerLevel. When it is not, the handler sends no message
 * and still returns SINGLE_SUCCESS.
 */
package com.wellatro.command;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.wellatro.corruption.CorruptionManager;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

/**
 * {@code /wellatro} — admin control surface.
 */
public final class WellatroCommand {

    /**
     * Requires permission level 2. IntegerArgumentType takes only absolute integers, so "~"
     * relative coordinates are rejected; bare "start" uses the block under the executor.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The permission check guards the whole tree, so every subcommand is hidden from sources
        // below gamemaster level. x, y and z are nested, so all three must be given before the
        // coordinate form executes.
        dispatcher.register(
            Commands.literal("wellatro")
                .requires(src -> src.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .then(Commands.literal("start")
                    .executes(ctx -> startAtSelf(ctx))
                    .then(Commands.argument("x", IntegerArgumentType.integer())
                        .then(Commands.argument("y", IntegerArgumentType.integer())
                            .then(Commands.argument("z", IntegerArgumentType.integer())
                                .executes(ctx -> startAtPos(ctx))))))
                .then(Commands.literal("stop")
                    .executes(ctx -> stopAll(ctx)))
                .then(Commands.literal("status")
                    .executes(ctx -> status(ctx)))
        );
    }

    private static int startAtSelf(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack source = ctx.getSource();
        // containing() floors each coordinate, so an executor standing at x = -0.5 targets block
        // -1, not 0.
        // The source goes in the block under the executor's feet, since air never spreads.
        BlockPos pos = BlockPos.containing(source.getPosition()).below();
        return startAt(ctx, pos);
    }

    private static int startAtPos(CommandContext<CommandSourceStack> ctx) {
        // Coordinates pass through unchecked; a position in an unloaded chunk is deferred later by
        // the spread step rather than rejected here.
        BlockPos pos = new BlockPos(
            IntegerArgumentType.getInteger(ctx, "x"),
            IntegerArgumentType.getInteger(ctx, "y"),
            IntegerArgumentType.getInteger(ctx, "z"));
        return startAt(ctx, pos);
    }

    private static int startAt(CommandContext<CommandSourceStack> ctx, BlockPos pos) {
        CommandSourceStack source = ctx.getSource();
        if (source.getLevel() instanceof ServerLevel level) {
            // get creates this dimension's manager on first use. Planting at a position that
            // already holds a source adds a second, independent source there.
            CorruptionManager.get(level).addSource(pos);
            // The true flag also broadcasts the message to other operators; status passes false,
            // so its report reaches only the executor.
            source.sendSuccess(() -> Component.literal(
                "Wellatro: corruption source planted at " + pos.toShortString()), true);
        }
        // Brigadier counts SINGLE_SUCCESS as one successful execution.
        return Command.SINGLE_SUCCESS;
    }

    private static int stopAll(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack source = ctx.getSource();
        if (source.getLevel() instanceof ServerLevel level) {
            // Only this dimension's manager is cleared; sources in other dimensions keep
            // spreading.
            int removed = CorruptionManager.get(level).removeAllSources();
            source.sendSuccess(() -> Component.literal(
                "Wellatro: cleared " + removed + " corruption source(s) in this dimension."), true);
        }
        return Command.SINGLE_SUCCESS;
    }

    private static int status(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack source = ctx.getSource();
        if (source.getLevel() instanceof ServerLevel level) {
            int count = CorruptionManager.get(level).sourceCount();
            source.sendSuccess(() -> Component.literal(
                "Wellatro: " + count + " active corruption source(s) in this dimension."), false);
        }
        return Command.SINGLE_SUCCESS;
    }

    private WellatroCommand() {
    }
}
