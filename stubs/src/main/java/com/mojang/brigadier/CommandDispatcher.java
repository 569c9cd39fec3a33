// Stand-in for Brigadier's CommandDispatcher: the registered command trees and running a command line.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> roots = new LinkedHashMap<>();

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        roots.put(command.getLiteral(), command);
        return command;
    }

    /** Parses "name args..." (no leading slash) against the registered trees and runs the matched command. */
    public int execute(String input, S source) throws CommandSyntaxException {
        int space = input.indexOf(' ');
        LiteralArgumentBuilder<S> root = roots.get(space < 0 ? input : input.substring(0, space));
        // A command its source may not use is unknown to it, as the game hides it.
        if (root == null || !root.canUse(source)) {
            throw new CommandSyntaxException("Unknown command: " + input);
        }
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = root.resolve(space < 0 ? "" : input.substring(space + 1), arguments);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
