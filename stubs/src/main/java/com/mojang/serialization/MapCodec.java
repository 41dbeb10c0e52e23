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

    @Override
    public String toString() {
        return "MapCodec[" + constructor + "]";
    }
}
