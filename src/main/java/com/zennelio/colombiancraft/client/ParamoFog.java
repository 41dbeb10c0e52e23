package com.zennelio.colombiancraft.client;

import com.zennelio.colombiancraft.world.ParamoRegion;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ViewportEvent;

/** Páramo: niebla espesa que entra y sale poco a poco al cruzar el bioma. */
@EventBusSubscriber(modid = "colombiancraft", value = Dist.CLIENT)
public final class ParamoFog {

    /**
     * Step per fog event, so 250 events take the fog from clear to full.
     */
    private static final float VELOCIDAD = 0.004F;
    private static float strength; // 0 = despejado .. 1 = niebla del páramo

    @SubscribeEvent
    public static void fog(ViewportEvent.RenderFog e) {
        // Solo la niebla del terreno, no la del cielo
        if (e.getMode() != FogRenderer.FogMode.FOG_TERRAIN) return;
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || mc.player == null) return;

        boolean inside = mc.level.getBiome(mc.player.blockPosition()).is(ParamoRegion.PARAMO);
        // It also moves toward 0 outside, so leaving the biome fades the fog out.
        strength = Mth.approach(strength, inside ? 1.0F : 0.0F, VELOCIDAD);
        if (strength <= 0.0F) return; // fuera del páramo: la niebla normal

        // At strength 1 the near plane sits at -8 and the far plane at most 48. In between, the
        // values blend with the normal fog.
        e.setNearPlaneDistance(Mth.lerp(strength, e.getNearPlaneDistance(), -8.0F));
        e.setFarPlaneDistance(Mth.lerp(strength, e.getFarPlaneDistance(), Math.min(e.getFarPlaneDistance(), 48.0F)));
        // The changed distances only take effect when the event is canceled.
        e.setCanceled(true);
    }

    private ParamoFog() {}
}
