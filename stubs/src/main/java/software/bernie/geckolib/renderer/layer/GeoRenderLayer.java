// Stand-in (not the game): GeckoLib's GeoRenderLayer, written from the mod's calls.
package software.bernie.geckolib.renderer.layer;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

public abstract class GeoRenderLayer<T extends GeoAnimatable> {
    public GeoRenderLayer(GeoRenderer<T> entityRendererIn) {
    }
}
