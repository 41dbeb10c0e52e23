// Stand-in (not the game): one statistic (a stat type applied to a value, e.g. "item used: tejo"), written from the mod's calls.
package net.minecraft.stats;

public final class Stat<T> {
    private final StatType<T> type;
    private final T value;

    Stat(StatType<T> type, T value) {
        this.type = type;
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
