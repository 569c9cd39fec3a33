// Stand-in for Brigadier's StringArgumentType: a single word.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class StringArgumentType implements ArgumentType<String> {
    private StringArgumentType() {
    }

    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public Parsed<String> parse(String input) throws CommandSyntaxException {
        // Takes everything up to a space; Brigadier's word accepts only letters, digits and _ - .
        // +
        int end = input.indexOf(' ');
        if (end < 0) {
            end = input.length();
        }
        if (end == 0) {
            throw new CommandSyntaxException("Expected string");
        }
        return new Parsed<>(input.substring(0, end), end);
    }
}
