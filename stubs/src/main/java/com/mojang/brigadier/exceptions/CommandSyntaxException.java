// Stand-in (not the game): Brigadier's CommandSyntaxException, written from the mod's calls.
package com.mojang.brigadier.exceptions;

/** Un comando que no se reconoce, no se permite o no puede correr. */
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
