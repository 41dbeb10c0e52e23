package com.zennelio.colombiancraft.entity;

import java.util.function.Function;

import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.RawAnimation;

/**
 * Util para montar los AnimationController a partir del nombre base de la entidad:
 * qué animación raw se reproduce en cada estado y qué animaciones se disparan por trigger.
 */
public final class Anim {

    /** Nombre del único controller principal. */
    public static final String CONTROLLER = "main";

    /**
     * @param e      la entidad animable
     * @param id     nombre base, ej. "anaconda" (las animaciones se llaman animation.&lt;id&gt;.&lt;anim&gt;)
     * @param base   elige la animación base (típicamente idle/walk/swim) según el estado
     * @param triggers animaciones que sólo se reproducen por trigger ("attack")
     */
    public static <T extends LivingEntity & GeoEntity> AnimationController<T> controller(
            T e, String id, Function<AnimationState<T>, String> base, String... triggers) {
        // Transiciones suaves: las animaciones se mezclan durante 4 ticks.
        var c = new AnimationController<T>(e, CONTROLLER, 4, state ->
                state.setAndContinue(RawAnimation.begin()
                        .thenLoop("animation." + id + "." + base.apply(state))));
        // The base function is called on every animation tick and its result is looped. With id
        // "anaconda" and "walk" the animation is "animation.anaconda.walk".
        // Each trigger name is registered as a one-shot triggerable under that same name.
        // triggerAnim(CONTROLLER, name) only plays names listed here; "attack" with id
        // "conquistador" plays "animation.conquistador.attack".
        for (String h : triggers) {
            c.triggerableAnim(h, RawAnimation.begin().thenPlay("animation." + id + "." + h));
        }
        return c;
    }

    private Anim() {
    }
}
