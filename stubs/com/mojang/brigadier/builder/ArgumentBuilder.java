// Stand-in for Brigadier (no registry here serves it).
// One class serves as the literal and the argument builders and as the node they build.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ArgumentBuilder<S> {
    private final String name;
    /** Null for a literal. */
    private final ArgumentType<?> type;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    public ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    /** Matches {@code words[i]} against the children the source may use, and goes on from there. */
    public int execute(String[] words, int i, S source, Map<String, Object> args) throws CommandSyntaxException {
        if (i == words.length) {
            if (command == null) throw new CommandSyntaxException("Incomplete command");
            return command.run(new CommandContext<>(source, args));
        }
        CommandSyntaxException error = new CommandSyntaxException("Unknown command: " + words[i]);
        for (ArgumentBuilder<S> child : children) {
            if (!child.requirement.test(source) || (child.type == null && !child.name.equals(words[i]))) continue;
            if (child.type != null) {
                try {
                    args.put(child.name, child.type.parse(words[i]));
                } catch (CommandSyntaxException e) {
                    error = e;
                    continue;
                }
            }
            return child.execute(words, i + 1, source, args);
        }
        throw error;
    }
}
