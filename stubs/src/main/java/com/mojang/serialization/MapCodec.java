// Stand-in (not the game): DataFixerUpper's map codec, holding the constructor a block/structure codec is made from, written from the mod's calls.
package com.mojang.serialization;

import java.util.function.Function;

public final class MapCodec<A> {
    private final Function<?, ? extends A> constructor;

    private MapCodec(Function<?, ? extends A> constructor) {
        this.constructor = constructor;
    }

    public static <P, A> MapCodec<A> of(Function<P, ? extends A> constructor) {
        return new MapCodec<>(constructor);
    }

    /** Builds the value from the fields the stand-in's data reader already took out (a structure's settings). */
    @SuppressWarnings("unchecked")
    public <P> A decode(P input) {
        return ((Function<P, ? extends A>) constructor).apply(input);
    }
}
