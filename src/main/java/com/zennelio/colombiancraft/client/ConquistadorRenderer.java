/*
 * Renders conquistador-type entities with a GeckoLib model found from the given name. On each
 * animation pass it shows either the arcabuz bone or the espada bone, depending on the main-hand
 * item. The shadow radius and an optional glowing layer are set after construction.
 */
package com.zennelio.colombiancraft.client;

import com.zennelio.colombiancraft.entity.ConquistadorEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/** Conquistador: el modelo tiene arcabuz y espada, y setCustomAnimations esconde uno de los
 *  dos según lo que lleve en la mano (con arco, el arcabuz; si no, la espada). */
public class ConquistadorRenderer extends GeoEntityRenderer<ConquistadorEntity> {

    public ConquistadorRenderer(EntityRendererProvider.Context ctx, String nombre,
                                float sombra, boolean brillo) {
        super(ctx, new DefaultedEntityGeoModel<ConquistadorEntity>(
                ResourceLocation.fromNamespaceAndPath("colombiancraft", nombre), true) {
            @Override
            public void setCustomAnimations(ConquistadorEntity e, long id,
                                            AnimationState<ConquistadorEntity> state) {
                // The parent animations run first. The bone visibility below is then applied on
                // every pass, so switching items updates the model right away.
                super.setCustomAnimations(e, id, state);
                boolean arcabuz = e.getMainHandItem().is(Items.BOW);
                // ifPresent skips a model that lacks either bone. Holding a bow shows only the
                // arcabuz, and any other item or an empty hand shows only the espada.
                getBone("arcabuz").ifPresent(b -> b.setHidden(!arcabuz));
                getBone("espada").ifPresent(b -> b.setHidden(arcabuz));
            }
        });
        this.shadowRadius = sombra;
        if (brillo) this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
