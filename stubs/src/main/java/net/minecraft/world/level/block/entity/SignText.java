// Stand-in (not the game): the four lines, colour and glow of one face of a sign, written from the mod's calls.
package net.minecraft.world.level.block.entity;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.item.DyeColor;

public class SignText {
    public static final Codec<SignText> DIRECT_CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encode(SignText text, DynamicOps<T> ops, T prefix) {
            Map<T, T> map = new LinkedHashMap<>();
            map.put(ops.createString("messages"), ops.createList(Arrays.stream(text.messages).map(m -> {
                Map<T, T> line = new LinkedHashMap<>();
                // Each line keeps only its translation key or plain string, so styles, arguments
                // and appended parts are lost, unlike the game, which writes each line as a full
                // component.
                if (m.getContents() instanceof TranslatableContents t) line.put(ops.createString("translate"), ops.createString(t.getKey()));
                else line.put(ops.createString("text"), ops.createString(m.getString()));
                return ops.createMap(line);
            })));
            map.put(ops.createString("color"), ops.createString(text.color.getName()));
            map.put(ops.createString("has_glowing_text"), ops.createBoolean(text.hasGlowingText));
            return DataResult.success(ops.createMap(map));
        }
    };

    private final Component[] messages;
    private final DyeColor color;
    private final boolean hasGlowingText;

    public SignText() {
        this(new Component[]{Component.empty(), Component.empty(), Component.empty(), Component.empty()}, DyeColor.BLACK, false);
    }

    private SignText(Component[] messages, DyeColor color, boolean hasGlowingText) {
        this.messages = messages;
        this.color = color;
        this.hasGlowingText = hasGlowingText;
    }

    static SignText fromTag(Tag tag) {
        if (!(tag instanceof CompoundTag c)) return new SignText();
        Component[] lines = new SignText().messages;
        ListTag list = c.getList("messages", Tag.TAG_COMPOUND);
        for (int i = 0; i < Math.min(4, list.size()); i++) {
            CompoundTag line = list.getCompound(i);
            // Likewise only the key or plain text is read back, without styles or arguments.
            lines[i] = line.contains("translate") ? Component.translatable(line.getString("translate"))
                    : Component.literal(line.getString("text"));
        }
        DyeColor color = Arrays.stream(DyeColor.values()).filter(d -> d.getName().equals(c.getString("color")))
                .findFirst().orElse(DyeColor.BLACK);
        return new SignText(lines, color, c.getBoolean("has_glowing_text"));
    }

    public SignText setColor(DyeColor color) {
        return new SignText(messages, color, hasGlowingText);
    }

    public SignText setMessage(int line, Component message) {
        Component[] copy = messages.clone();
        copy[line] = message;
        return new SignText(copy, color, hasGlowingText);
    }
}
