package com.zennelio.colombiancraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/** Renderer común de las entidades GeckoLib de ColombianCraft: el modelo se busca por el
 *  nombre dado. Las crías se dibujan al 55%.
 *  <p>Los jefes no giran al morir; el resto cae de lado como cualquier mob. */
public class CCRenderer<T extends LivingEntity & GeoAnimatable> extends GeoEntityRenderer<T> {

    /**
     * True for bosses, which stay upright while dying.
     */
    private final boolean boss;

    public CCRenderer(EntityRendererProvider.Context ctx, String id, float shadow, boolean boss) {
        // Glow follows the boss flag here. Use the other constructor to set the two separately.
        this(ctx, id, shadow, boss, boss);
    }

    /** Igual que el anterior, pero con el brillo elegido aparte de si es jefe. */
    public CCRenderer(EntityRendererProvider.Context ctx, String id, float shadow,
                      boolean boss, boolean glow) {
        // The true flag turns on GeckoLib head turning for this model.
        super(ctx, new DefaultedEntityGeoModel<>(
                ResourceLocation.fromNamespaceAndPath("colombiancraft", id), true));
        this.shadowRadius = shadow;
        this.boss = boss;
        if (glow) this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    @Override
    public void scaleModelForRender(float widthScale, float heightScale, PoseStack poseStack, T animatable,
                                    BakedGeoModel model, boolean isReRender, float partialTick,
                                    int packedLight, int packedOverlay) {
        if (animatable.isBaby()) {
            // Applied on top of the incoming scale, so 1.0 becomes 0.55.
            widthScale *= 0.55F;
            heightScale *= 0.55F;
        }
        super.scaleModelForRender(widthScale, heightScale, poseStack, animatable, model, isReRender, partialTick, packedLight, packedOverlay);
    }

    @Override
    protected float getDeathMaxRotation(T animatable) {
        // Zero rotation keeps bosses from tipping onto their side on death.
        return boss ? 0.0F : super.getDeathMaxRotation(animatable);
    }
}
