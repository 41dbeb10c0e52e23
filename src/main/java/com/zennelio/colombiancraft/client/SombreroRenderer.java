/*
 * Draws the flying sombrero entity through GeckoLib, using a defaulted model keyed to
 * colombiancraft:sombrero_volador, and gives it a shadow 0.6 blocks in radius.
 */
package com.zennelio.colombiancraft.client;

import com.zennelio.colombiancraft.entity.SombreroVoladorEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/** Renderizador GeckoLib del sombrero volador. */
public class SombreroRenderer extends GeoEntityRenderer<SombreroVoladorEntity> {

    public SombreroRenderer(EntityRendererProvider.Context ctx) {
        // The defaulted GeckoLib model finds its geometry, texture and animation files from this
        // one resource location.
        super(ctx, new DefaultedEntityGeoModel<>(
                ResourceLocation.fromNamespaceAndPath("colombiancraft", "sombrero_volador")));
        this.shadowRadius = 0.6f;
    }
}
