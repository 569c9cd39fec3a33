// Stand-in for Brigadier's ArgumentType: reads one argument from the rest of a command line.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    /** Reads the argument at the start of input; returns it and how many characters it took. */
    Parsed<T> parse(String input) throws CommandSyntaxException;

    record Parsed<T>(T value, int length) {
    }
}
