// Stand-in (not the game): GeckoLib's GeoModel, written from the mod's calls.
package software.bernie.geckolib.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

public abstract class GeoModel<T extends GeoAnimatable> {
    private final Map<ResourceLocation, BakedGeoModel> baked = new HashMap<>();
    @Nullable private BakedGeoModel currentModel;

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    /**
     * Models are read from the classpath under assets/ and cached per location. GeckoLib looks
     * them up in its resource-reload cache and throws when one is not found. Here a missing file
     * gives a model with no bones.
     */
    public BakedGeoModel getBakedModel(ResourceLocation location) {
        currentModel = baked.computeIfAbsent(location, GeoModel::load);
        return currentModel;
    }

    public Optional<GeoBone> getBone(String name) {
        return currentModel == null ? Optional.empty() : currentModel.getBone(name);
    }

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }

    /**
     * GeckoLib also applies animation keyframes to the bones. This stub does not, so bones change
     * only through setCustomAnimations.
     */
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState, float partialTick) {
        getBakedModel(getModelResource(animatable));
        AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
        for (AnimationController<T> controller : manager.getAnimationControllers().values()) {
            controller.process(animationState);
        }
        setCustomAnimations(animatable, instanceId, animationState);
    }

    /**
     * Only each bone's name and parent are read from the first geometry entry. Cubes, pivots and
     * rotations are ignored.
     */
    private static BakedGeoModel load(ResourceLocation location) {
        String path = "assets/" + location.getNamespace() + "/" + location.getPath();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try (InputStream in = (loader != null ? loader : GeoModel.class.getClassLoader()).getResourceAsStream(path)) {
            if (in == null) return new BakedGeoModel(List.of());
            JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonArray geometry = root.getAsJsonArray("minecraft:geometry");
            Map<String, GeoBone> bones = new LinkedHashMap<>();
            List<GeoBone> top = new ArrayList<>();
            if (geometry == null || geometry.isEmpty()) return new BakedGeoModel(top);
            JsonArray list = geometry.get(0).getAsJsonObject().getAsJsonArray("bones");
            Map<String, String> parents = new LinkedHashMap<>();
            if (list != null) {
                for (JsonElement e : list) {
                    JsonObject o = e.getAsJsonObject();
                    parents.put(o.get("name").getAsString(), o.has("parent") ? o.get("parent").getAsString() : null);
                }
            }
            for (String name : parents.keySet()) bone(name, parents, bones, top);
            return new BakedGeoModel(top);
        } catch (IOException | RuntimeException ex) {
            throw new IllegalStateException("Modelo GeckoLib ilegible: " + path, ex);
        }
    }

    private static GeoBone bone(String name, Map<String, String> parents, Map<String, GeoBone> bones, List<GeoBone> top) {
        GeoBone done = bones.get(name);
        if (done != null) return done;
        String parentName = parents.get(name);
        GeoBone parent = parentName != null && parents.containsKey(parentName)
                ? bone(parentName, parents, bones, top) : null;
        GeoBone bone = new GeoBone(parent, name);
        bones.put(name, bone);
        if (parent == null) top.add(bone);
        else parent.getChildBones().add(bone);
        return bone;
    }
}
