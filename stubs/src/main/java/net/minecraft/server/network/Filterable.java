// Stand-in (not the game): a text with an optional chat-filtered version (book pages), written from the mod's calls.
package net.minecraft.server.network;

import java.util.Optional;

public record Filterable<T>(T raw, Optional<T> filtered) {
    public static <T> Filterable<T> passThrough(T value) {
        return new Filterable<>(value, Optional.empty());
    }

    public T get(boolean filtered) {
        return filtered ? this.filtered.orElse(raw) : raw;
    }
}
