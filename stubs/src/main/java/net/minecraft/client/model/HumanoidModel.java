// Stand-in (not the game): Minecraft's HumanoidModel, written from the mod's calls.
package net.minecraft.client.model;

import net.minecraft.world.entity.LivingEntity;

/** Modelo humanoide (base de los modelos de armadura); no se dibuja. */
public class HumanoidModel<T extends LivingEntity> {
}
