// Stand-in (not the game): GeckoLib's DefaultedEntityGeoModel, written from the mod's calls.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationState;

public class DefaultedEntityGeoModel<T extends GeoAnimatable> extends DefaultedGeoModel<T> {
    private final boolean turnsHead;

    public DefaultedEntityGeoModel(ResourceLocation assetSubpath) {
        this(assetSubpath, false);
    }

    public DefaultedEntityGeoModel(ResourceLocation assetSubpath, boolean turnsHead) {
        super(assetSubpath);
        this.turnsHead = turnsHead;
    }

    @Override
    protected String subtype() {
        return "entity";
    }

    @Override
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        if (!turnsHead || !(animatable instanceof LivingEntity entity)) return;
        getBone("head").ifPresent(head -> {
            head.setRotX((float) Math.toRadians(entity.getXRot()));
            head.setRotY((float) Math.toRadians(entity.getYHeadRot() - entity.yBodyRot));
        });
    }
}
