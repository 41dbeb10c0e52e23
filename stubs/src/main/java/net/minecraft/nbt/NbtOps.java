// Stand-in (not the game): DynamicOps that build NBT tags, written from the mod's calls.
package net.minecraft.nbt;

import com.mojang.serialization.DynamicOps;

import java.util.Map;
import java.util.stream.Stream;

/**
 * Every element goes into a ListTag here, whereas the game's NbtOps turns an all-byte, all-int or
 * all-long stream into a byte, int or long array tag.
 */
public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    protected NbtOps() {
    }

    @Override
    public Tag empty() {
        return EndTag.INSTANCE;
    }

    @Override
    public Tag createString(String value) {
        return StringTag.valueOf(value);
    }

    @Override
    public Tag createInt(int value) {
        return IntTag.valueOf(value);
    }

    @Override
    public Tag createBoolean(boolean value) {
        return ByteTag.valueOf(value);
    }

    @Override
    public Tag createList(Stream<Tag> values) {
        ListTag l = new ListTag();
        values.forEach(l::add);
        return l;
    }

    @Override
    public Tag createMap(Map<Tag, Tag> map) {
        CompoundTag c = new CompoundTag();
        map.forEach((k, v) -> c.put(k.getAsString(), v));
        return c;
    }
}
