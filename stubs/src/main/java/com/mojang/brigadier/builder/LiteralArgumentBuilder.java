// Stand-in for Brigadier.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

/**
 * Brigadier's builder is a mutable class with then and requires, whose executes returns the same
 * builder; this record returns a new one.
 */
public record LiteralArgumentBuilder<S>(String getLiteral, Command<S> getCommand) {
    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name, null);
    }

    public LiteralArgumentBuilder<S> executes(Command<S> command) {
        return new LiteralArgumentBuilder<>(getLiteral, command);
    }
}
