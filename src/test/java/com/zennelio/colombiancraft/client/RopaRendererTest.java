/*
 * Checks that the ruana clothing item supplies one cached armor renderer with its texture, and
 * that the model picks the idle or walk animation from the wearing entity's movement. The render
 * provider is captured through createGeoRenderer. animacion then runs one animation pass by hand
 * for instance 7 and reads the first stage name of the "ropa" controller.
 */
package com.zennelio.colombiancraft.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import com.zennelio.colombiancraft.Anfitrion;
import com.zennelio.colombiancraft.item.RopaItem;
import com.zennelio.colombiancraft.registry.ModItems;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;

class RopaRendererTest {

    private static String animacion(GeoModel<RopaItem> modelo, RopaItem ruana, Entity jugador) {
        // The state carries no partial tick or limb values; the entity data ticket set next is
        // what the model reads.
        AnimationState<RopaItem> estado = new AnimationState<>(ruana, 0, 0, 0, false);
        estado.setData(DataTickets.ENTITY, jugador);
        modelo.handleAnimations(ruana, 7, estado, 0);
        // Id 7 matches the instance id given to handleAnimations, so this reads the controller
        // that was just updated.
        RawAnimation actual = ruana.getAnimatableInstanceCache().getManagerForId(7)
                .getAnimationControllers().get("ropa").getCurrentRawAnimation();
        return actual.getAnimationStages().get(0).animationName();
    }

    @Test
    void laRuanaSeDibujaConSuModeloYCaminaAlMoverse() {
        StandInLauncher host = Anfitrion.servidor(false);
        RopaItem ruana = ModItems.RUANA.get();
        ItemStack pila = new ItemStack(ruana);
        List<GeoRenderProvider> proveedores = new ArrayList<>();
        ruana.createGeoRenderer(proveedores::add);
        RopaRenderer r = (RopaRenderer) proveedores.get(0).getGeoArmorRenderer(host.player, pila, EquipmentSlot.CHEST, null);
        // A second call with the same arguments must return the identical object, so the renderer
        // is built once and reused.
        assertSame(r, proveedores.get(0).getGeoArmorRenderer(host.player, pila, EquipmentSlot.CHEST, null));
        assertEquals("colombiancraft:textures/item/armor/ruana.png", r.getTextureLocation(ruana).toString());

        // With no entity attached, the model still falls back to idle.
        assertEquals("animation.ruana.idle", animacion(r.getGeoModel(), ruana, null));
        assertEquals("animation.ruana.idle", animacion(r.getGeoModel(), ruana, host.player));
        // Gives the walk animation a speed of 1, so the next pass sees the player as moving.
        host.player.walkAnimation.update(1.0F, 1.0F);
        assertEquals("animation.ruana.walk", animacion(r.getGeoModel(), ruana, host.player));
        host.stop();
    }
}
