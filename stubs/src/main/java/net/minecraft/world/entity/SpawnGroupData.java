// Stand-in (not the game): net.minecraft.world.entity.SpawnGroupData, written from the mod's calls.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
