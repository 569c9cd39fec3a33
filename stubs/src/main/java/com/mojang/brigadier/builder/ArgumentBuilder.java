// Stand-in for Brigadier's ArgumentBuilder: a command tree node with its children and command;
// here the built tree is the builders themselves.
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;

    protected abstract T getThis();

    /** Reads this node's part at the start of input into arguments; returns its length, or -1 if it does not match. */
    protected abstract int match(String input, Map<String, Object> arguments);

    public T then(ArgumentBuilder<S, ?> child) {
        children.add(child);
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public Command<S> getCommand() {
        return command;
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    /** Finds the node that the rest of a command line (after this node) leads to, filling arguments. */
    public ArgumentBuilder<S, ?> resolve(String rest, Map<String, Object> arguments) throws CommandSyntaxException {
        if (rest.isEmpty()) {
            if (command == null) {
                throw new CommandSyntaxException("Unknown or incomplete command");
            }
            return this;
        }
        for (ArgumentBuilder<S, ?> child : children) {
            int length = child.match(rest, arguments);
            if (length >= 0 && (length == rest.length() || rest.charAt(length) == ' ')) {
                return child.resolve(length == rest.length() ? "" : rest.substring(length + 1), arguments);
            }
        }
        throw new CommandSyntaxException("Incorrect argument for command: " + rest);
    }
}
