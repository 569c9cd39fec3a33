// Stand-in for Brigadier's RequiredArgumentBuilder: a node read by an argument type under a name.
package com.mojang.brigadier.builder;

import java.util.Map;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;

    private RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    @Override
    protected RequiredArgumentBuilder<S, T> getThis() {
        return this;
    }

    @Override
    protected int match(String input, Map<String, Object> arguments) {
        try {
            ArgumentType.Parsed<T> parsed = type.parse(input);
            arguments.put(name, parsed.value());
            return parsed.length();
        } catch (CommandSyntaxException e) {
            return -1;
        }
    }
}
