// Stand-in (not the game): a set of holders, written from the mod's calls.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    Stream<Holder<T>> stream();

    int size();

    static <T> HolderSet<T> direct(List<? extends Holder<T>> holders) {
        List<Holder<T>> copy = List.copyOf(holders);
        return new HolderSet<>() {
            @Override
            public Stream<Holder<T>> stream() {
                return copy.stream();
            }

            @Override
            public int size() {
                return copy.size();
            }

            @Override
            public Iterator<Holder<T>> iterator() {
                return copy.iterator();
            }

            @Override
            public String toString() {
                return "DirectSet" + copy;
            }
        };
    }
}
