// Stand-in (not the game): Minecraft's HumanoidModel, written from the mod's calls.
package net.minecraft.client.model;

import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> {
}
