// Stand-in (not the game): GeckoLib's GeoEntity, written from the mod's calls.
package software.bernie.geckolib.animatable;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

/** Entidad animable. Sin cliente ni red: triggerAnim dispara la animación ahí mismo. */
public interface GeoEntity extends GeoAnimatable {
    /** controllerName null: lo intenta en todos los controladores. */
    default void triggerAnim(@Nullable String controllerName, String animName) {
        getAnimatableInstanceCache().getManagerForId(((Entity) this).getId())
                .tryTriggerAnimation(controllerName, animName);
    }
}
