/*
 * Registers, on the client mod bus, how each of the mod's entities is drawn, plus one item model
 * property. Most entities get a CCRenderer built from a model id and a shadow radius. In
 * CCRenderer the boss flag turns on both the glowing layer and the death pose without a tilt. A
 * few entities use anonymous subclasses that pick textures from entity data or change the render
 * type and light. Conquistadors use ConquistadorRenderer, and thrown objects use the vanilla
 * ThrownItemRenderer. The setup handler then ties the shield's blocking property to its use.
 */
package com.zennelio.colombiancraft.client;

import com.zennelio.colombiancraft.entity.AnimaGuacaEntity;
import com.zennelio.colombiancraft.entity.DantaEntity;
import com.zennelio.colombiancraft.entity.GuacamayaEntity;
import com.zennelio.colombiancraft.entity.RanaEntity;
import com.zennelio.colombiancraft.registry.ModEntities;
import com.zennelio.colombiancraft.registry.ModItems;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

import org.jetbrains.annotations.Nullable;

/** Cableado cliente: renderizadores de entidades y predicados de ítems. */
@EventBusSubscriber(modid = "colombiancraft", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class ClientSetup {

    /**
     * The lambdas are factories: the game calls them with a context when it builds its renderers,
     * not during this event.
     */
    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers e) {
        // The thrown tejo is drawn as its item sprite at 1.1 scale. The false means it is not
        // forced to full brightness.
        e.registerEntityRenderer(ModEntities.TEJO.get(),
                ctx -> new ThrownItemRenderer<>(ctx, 1.1F, false));

        e.registerEntityRenderer(ModEntities.RANA.get(),
                ctx -> new CCRenderer<RanaEntity>(ctx, "rana", 0.2F, false) {
                    // The texture is chosen per frog from its color() string, so every colour
                    // variant shares the one rana model and differs only in its texture file.
                    @Override
                    public ResourceLocation getTextureLocation(RanaEntity r) {
                        return ResourceLocation.fromNamespaceAndPath("colombiancraft",
                                "textures/entity/rana_" + r.color() + ".png");
                    }
                });
        e.registerEntityRenderer(ModEntities.ANIMA_GUACA.get(),
                ctx -> new CCRenderer<AnimaGuacaEntity>(ctx, "anima_guaca", 0.0F, false) {
                    @Override
                    public RenderType getRenderType(AnimaGuacaEntity a, ResourceLocation tex,
                                                    @Nullable MultiBufferSource buf, float pt) {
                        // The translucent render type blends the texture's alpha instead of
                        // cutting it out. The shadow radius of 0 leaves no shadow at all.
                        return RenderType.entityTranslucent(tex);
                    }

                    @Override
                    protected int getBlockLightLevel(AnimaGuacaEntity a, BlockPos p) {
                        return 15; // siempre brillando
                    }
                });
        // Felinos y pezuñas
        e.registerEntityRenderer(ModEntities.JAGUAR.get(), ctx -> new CCRenderer<>(ctx, "jaguar", 0.6F, false));
        e.registerEntityRenderer(ModEntities.DANTA.get(),
                ctx -> new CCRenderer<DantaEntity>(ctx, "danta", 0.65F, false) {
                    @Override
                    public ResourceLocation getTextureLocation(DantaEntity d) {
                        // Babies switch to a separate texture. CCRenderer already shrinks them to
                        // 55%, so this only changes the look.
                        return ResourceLocation.fromNamespaceAndPath("colombiancraft",
                                d.isBaby() ? "textures/entity/danta_cria.png" : "textures/entity/danta.png");
                    }
                });
        // Vida silvestre
        e.registerEntityRenderer(ModEntities.GUACAMAYA.get(),
                ctx -> new CCRenderer<GuacamayaEntity>(ctx, "guacamaya", 0.25F, false) {
                    @Override
                    public ResourceLocation getTextureLocation(GuacamayaEntity g) {
                        // Same scheme as the frog: the especie() string picks the texture file.
                        return ResourceLocation.fromNamespaceAndPath("colombiancraft",
                                "textures/entity/guacamaya_" + g.especie() + ".png");
                    }
                });
        // In these calls the final false is the boss flag, so these entities keep the normal
        // sideways death fall and get no glowing layer.
        e.registerEntityRenderer(ModEntities.DELFIN_ROSADO.get(), ctx -> new CCRenderer<>(ctx, "delfin_rosado", 0.5F, false));
        e.registerEntityRenderer(ModEntities.MORROCOY.get(), ctx -> new CCRenderer<>(ctx, "morrocoy", 0.45F, false));
        e.registerEntityRenderer(ModEntities.OSO_ANTEOJOS.get(), ctx -> new CCRenderer<>(ctx, "oso_anteojos", 0.8F, false));
        e.registerEntityRenderer(ModEntities.CHIGUIRO.get(), ctx -> new CCRenderer<>(ctx, "chiguiro", 0.6F, false));
        e.registerEntityRenderer(ModEntities.CONDOR.get(), ctx -> new CCRenderer<>(ctx, "condor", 0.7F, false));
        e.registerEntityRenderer(ModEntities.NERO.get(), ctx -> new CCRenderer<>(ctx, "nero", 0.45F, false));
        e.registerEntityRenderer(ModEntities.TOMBO.get(), ctx -> new CCRenderer<>(ctx, "tombo", 0.45F, false));

        e.registerEntityRenderer(ModEntities.PARACO.get(), ctx -> new CCRenderer<>(ctx, "paraco", 0.5F, false));
        e.registerEntityRenderer(ModEntities.GUERRILLERO.get(), ctx -> new CCRenderer<>(ctx, "guerrillero", 0.5F, false));
        e.registerEntityRenderer(ModEntities.INDIGENA_HOMBRE.get(), ctx -> new CCRenderer<>(ctx, "indigena_hombre", 0.45F, false));
        e.registerEntityRenderer(ModEntities.INDIGENA_MUJER.get(), ctx -> new CCRenderer<>(ctx, "indigena_mujer", 0.45F, false));

        // Llorona, Mohan, Madremonte, Patasola and Sombrerón are registered as bosses, so they
        // glow and do not tip over when they die.
        e.registerEntityRenderer(ModEntities.LLORONA.get(), ctx -> new CCRenderer<>(ctx, "llorona", 0.6F, true));
        e.registerEntityRenderer(ModEntities.MOHAN.get(), ctx -> new CCRenderer<>(ctx, "mohan", 1.0F, true));
        e.registerEntityRenderer(ModEntities.MADREMONTE.get(), ctx -> new CCRenderer<>(ctx, "madremonte", 0.7F, true));
        e.registerEntityRenderer(ModEntities.PATASOLA.get(), ctx -> new CCRenderer<>(ctx, "patasola", 0.6F, true));
        e.registerEntityRenderer(ModEntities.PAISA.get(), ctx -> new CCRenderer<>(ctx, "paisa", 0.45F, false));
        e.registerEntityRenderer(ModEntities.MOJARRA.get(), ctx -> new CCRenderer<>(ctx, "mojarra", 0.3F, false));

        e.registerEntityRenderer(ModEntities.SOMBRERON.get(), ctx -> new CCRenderer<>(ctx, "sombreron", 1.0F, true));
        // Uses the five-argument constructor: not a boss, so it falls over on death, but it still
        // gets the glowing layer.
        e.registerEntityRenderer(ModEntities.PERRO_SOMBRERON.get(), ctx -> new CCRenderer<>(ctx, "perro_sombreron", 0.5F, false, true));
        e.registerEntityRenderer(ModEntities.SOMBRERO_VOLADOR.get(), SombreroRenderer::new);
        // Drawn like the tejo, but at the normal 1.0 scale.
        e.registerEntityRenderer(ModEntities.PAPA_BOMBA.get(),
                ctx -> new ThrownItemRenderer<>(ctx, 1.0F, false));

        // ConquistadorRenderer reads its last flag only as glow. The captain and El Conquistador
        // glow and the plain conquistador does not. None of them get CCRenderer's boss death pose
        // or baby scaling.
        e.registerEntityRenderer(ModEntities.CONQUISTADOR.get(),
                ctx -> new ConquistadorRenderer(ctx, "conquistador", 0.5F, false));
        e.registerEntityRenderer(ModEntities.CAPITAN.get(),
                ctx -> new ConquistadorRenderer(ctx, "capitan_conquistador", 0.6F, true));
        e.registerEntityRenderer(ModEntities.EL_CONQUISTADOR.get(),
                ctx -> new ConquistadorRenderer(ctx, "el_conquistador", 0.9F, true));
    }

    /** Predicado "blocking" del escudo de primera línea: vale 1 mientras se está usando. */
    @SubscribeEvent
    public static void setup(FMLClientSetupEvent e) {
        // enqueueWork runs the registration on the main thread after the parallel setup. The
        // predicate compares the stack by identity, so only the exact stack being raised reads 1.
        // A shield copy in the other hand, or any stack rendered without an entity, reads 0.
        e.enqueueWork(() -> ItemProperties.register(
                ModItems.ESCUDO_PRIMERA_LINEA.get(),
                ResourceLocation.withDefaultNamespace("blocking"),
                (stack, level, entity, seed) -> entity != null
                        && entity.isUsingItem() && entity.getUseItem() == stack ? 1.0F : 0.0F));
    }

    /**
     * Holds only static event handlers and is never instantiated.
     */
    private ClientSetup() {}
}
