/*
 * A wearable armor piece drawn and animated through GeckoLib. A single model string keys both the
 * renderer and the animation names. createGeoRenderer gives GeckoLib a provider that builds a
 * RopaRenderer on first request. registerControllers adds a controller that switches each frame
 * between looping idle and walk animations, based on how fast the wearer walks. cache holds the
 * per-item animation state that GeckoLib reads through getAnimatableInstanceCache.
 */
package com.zennelio.colombiancraft.item;

import com.zennelio.colombiancraft.client.RopaRenderer;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Pieza de ropa como armadura, renderizada y animada con GeckoLib
 * (animación "idle" en reposo y "walk" al caminar).
 */
public class RopaItem extends ArmorItem implements GeoItem {

    /**
     * The base name passed to RopaRenderer and spliced into animation ids, e.g.
     * "animation.<model>.walk".
     */
    private final String model;
    /**
     * The cache is built in the field initializer from this, so it exists before the constructor
     * body runs.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public RopaItem(String model, Holder<ArmorMaterial> material, Type type, Properties props) {
        super(material, type, props);
        this.model = model;
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            // Built lazily on the first call and then reused for every entity, stack and slot,
            // since the method ignores its arguments.
            private GeoArmorRenderer<?> renderer;

            @SuppressWarnings({"unchecked", "rawtypes"})
            @Override
            public <T extends LivingEntity> HumanoidModel<?> getGeoArmorRenderer(
                    @Nullable T entity, ItemStack stack, @Nullable EquipmentSlot armorSlot,
                    @Nullable HumanoidModel<T> original) {
                if (renderer == null) renderer = new RopaRenderer(model);
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Both animations are looped, so each one keeps repeating until the controller picks the
        // other.
        RawAnimation idle = RawAnimation.begin().thenLoop("animation." + model + ".idle");
        RawAnimation walk = RawAnimation.begin().thenLoop("animation." + model + ".walk");
        // The 5 is the transition length in ticks that GeckoLib uses to blend when the chosen
        // animation changes.
        controllers.add(new AnimationController<>(this, "ropa", 5, state -> {
            // The entity may be absent or not living, for example when the item is not worn; the
            // instanceof check then fails and idle plays.
            Entity e = state.getData(DataTickets.ENTITY);
            // Walk speeds at or below 0.15 count as standing, so slight drift still shows idle.
            boolean moving = e instanceof LivingEntity le && le.walkAnimation.speed() > 0.15f;
            return state.setAndContinue(moving ? walk : idle);
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
