// Stand-in (not the game): GeckoLib's GeckoLibUtil, written from the mod's calls.
package software.bernie.geckolib.util;

import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.InstancedAnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;

public final class GeckoLibUtil {
    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable) {
        // GeckoLib picks the singleton cache for SingletonGeoAnimatable types, not by Entity.
        return animatable instanceof Entity
                ? new InstancedAnimatableInstanceCache(animatable)
                : new SingletonAnimatableInstanceCache(animatable);
    }

    private GeckoLibUtil() {
    }
}
