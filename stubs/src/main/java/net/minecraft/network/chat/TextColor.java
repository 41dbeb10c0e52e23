// Stand-in (not the game): a text colour (RGB, with the legacy name when it has one), written from the mod's calls.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import org.jetbrains.annotations.Nullable;

public record TextColor(int value, @Nullable String name) {
    @Nullable
    public static TextColor fromLegacyFormat(ChatFormatting format) {
        Integer c = format.getColor();
        return c == null ? null : new TextColor(c, format.getName());
    }
}
