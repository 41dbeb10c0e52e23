package com.zennelio.colombiancraft.client;

import com.zennelio.colombiancraft.item.RopaItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

/** Renderer GeckoLib de la ropa; el modelo se busca en armor/&lt;nombre&gt;. */
public class RopaRenderer extends GeoArmorRenderer<RopaItem> {
    public RopaRenderer(String model) {
        // The name goes under armor/ in the colombiancraft namespace, so all clothing shares that
        // folder.
        super(new DefaultedItemGeoModel<>(
                ResourceLocation.fromNamespaceAndPath("colombiancraft", "armor/" + model)));
    }
}
