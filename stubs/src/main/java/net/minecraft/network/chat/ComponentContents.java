// Stand-in (not the game): what a text node holds (literal text or a translation key with arguments), written from the mod's calls.
package net.minecraft.network.chat;

public interface ComponentContents {
    String resolve();
}
