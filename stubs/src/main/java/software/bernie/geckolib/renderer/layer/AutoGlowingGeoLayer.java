// Stand-in (not the game): GeckoLib's AutoGlowingGeoLayer, written from the mod's calls.
package software.bernie.geckolib.renderer.layer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

public class AutoGlowingGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    public AutoGlowingGeoLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    public RenderType getRenderType(T animatable) {
        ResourceLocation texture = renderer.getTextureLocation(animatable);
        String path = texture.getPath();
        String glow = path.endsWith(".png") ? path.substring(0, path.length() - 4) + "_glowmask.png" : path + "_glowmask";
        return RenderType.eyes(ResourceLocation.fromNamespaceAndPath(texture.getNamespace(), glow));
    }
}
