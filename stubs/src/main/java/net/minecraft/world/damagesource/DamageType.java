// Stand-in (not the game): a kind of damage (its death-message id), written from the mod's calls.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}
