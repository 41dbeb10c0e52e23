/*
 * Checks the mod's client setup: every colombiancraft entity type has a renderer provider, and the
 * renderers pick textures, render types, light and bone visibility from entity state. renderer
 * fetches the provider that Anfitrion.cargado() collected for a type and builds a renderer from a
 * fresh context. crear spawns an entity at a fixed spot in the given level. The conquistador case
 * installs a small geometry file through the thread's context class loader and restores the old
 * loader afterwards. The last case checks the shield's blocking item property.
 */
package com.zennelio.colombiancraft.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import com.zennelio.colombiancraft.Anfitrion;
import com.zennelio.colombiancraft.entity.AnimaGuacaEntity;
import com.zennelio.colombiancraft.entity.ConquistadorEntity;
import com.zennelio.colombiancraft.entity.DantaEntity;
import com.zennelio.colombiancraft.entity.GuacamayaEntity;
import com.zennelio.colombiancraft.entity.JaguarEntity;
import com.zennelio.colombiancraft.entity.RanaEntity;
import com.zennelio.colombiancraft.registry.ModEntities;
import com.zennelio.colombiancraft.registry.ModItems;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.item.ItemPropertyFunction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

class ClientSetupTest {

    /**
     * The cast is unchecked because the provider map holds providers for all entity types; the one
     * stored for tipo is taken as a provider for T.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Entity> EntityRenderer<T> renderer(EntityType<T> tipo) {
        // Builds a new renderer on each call from a default Context, so renderers are never shared
        // between checks.
        return ((EntityRendererProvider<T>) Anfitrion.cargado().renderers.renderers.get(tipo))
                .create(new EntityRendererProvider.Context());
    }

    /**
     * Creates the entity, moves it to (0.5, -40, 0.5) with zero rotation and adds it to the level,
     * returning it for direct state changes.
     */
    private static <T extends Entity> T crear(EntityType<T> tipo, Level nivel) {
        T e = tipo.create(nivel);
        e.moveTo(0.5, -40, 0.5, 0, 0);
        nivel.addFreshEntity(e);
        return e;
    }

    @Test
    void cadaTipoDelModTieneRenderizador() {
        StandInLauncher host = Anfitrion.cargado();
        int tipos = 0;
        // Counts every entity type in the colombiancraft namespace and checks each has a renderer.
        // The size check below then shows the map holds no other entries.
        for (ResourceLocation id : BuiltInRegistries.ENTITY_TYPE.keySet()) {
            if (!id.getNamespace().equals("colombiancraft")) continue;
            tipos++;
            assertNotNull(renderer(BuiltInRegistries.ENTITY_TYPE.get(id)), id.toString());
        }
        assertEquals(tipos, host.renderers.renderers.size());
        // Death rotation differs per type: 0 for the mohan and 90 for the perro sombreron, both
        // read with a null entity.
        assertEquals(0.0F, ((CCRenderer<?>) renderer(ModEntities.MOHAN.get())).getDeathMaxRotation(null));
        assertEquals(90.0F, ((CCRenderer<?>) renderer(ModEntities.PERRO_SOMBRERON.get())).getDeathMaxRotation(null));
    }

    @Test
    void variantesDeTexturaYAnimaTranslucidaYBrillante() {
        StandInLauncher host = Anfitrion.servidor(false);
        Level nivel = host.player.level();
        RanaEntity rana = crear(ModEntities.RANA.get(), nivel);
        // Color is set through a save and load round trip, so the value passes through the
        // entity's NBT reading; Color 1 gives the orange texture.
        CompoundTag tag = rana.saveWithoutId(new CompoundTag());
        tag.putInt("Color", 1);
        rana.load(tag);
        assertEquals("textures/entity/rana_naranja.png", renderer(ModEntities.RANA.get()).getTextureLocation(rana).getPath());

        GuacamayaEntity guacamaya = crear(ModEntities.GUACAMAYA.get(), nivel);
        EntityRenderer<GuacamayaEntity> rg = renderer(ModEntities.GUACAMAYA.get());
        // The guacamaya uses the parrot variants: BLUE gives the blue texture and RED_BLUE gives
        // the red one.
        guacamaya.setVariant(Parrot.Variant.BLUE);
        assertEquals("textures/entity/guacamaya_azul.png", rg.getTextureLocation(guacamaya).getPath());
        guacamaya.setVariant(Parrot.Variant.RED_BLUE);
        assertEquals("textures/entity/guacamaya_roja.png", rg.getTextureLocation(guacamaya).getPath());

        DantaEntity danta = crear(ModEntities.DANTA.get(), nivel);
        EntityRenderer<DantaEntity> rd = renderer(ModEntities.DANTA.get());
        assertEquals("textures/entity/danta.png", rd.getTextureLocation(danta).getPath());
        // The baby danta switches to its cria texture.
        danta.setBaby(true);
        assertEquals("textures/entity/danta_cria.png", rd.getTextureLocation(danta).getPath());

        AnimaGuacaEntity anima = crear(ModEntities.ANIMA_GUACA.get(), nivel);
        JaguarEntity jaguar = crear(ModEntities.JAGUAR.get(), nivel);
        CCRenderer<AnimaGuacaEntity> ra = (CCRenderer<AnimaGuacaEntity>) renderer(ModEntities.ANIMA_GUACA.get());
        CCRenderer<JaguarEntity> rj = (CCRenderer<JaguarEntity>) renderer(ModEntities.JAGUAR.get());
        ResourceLocation tex = ra.getTextureLocation(anima);
        // The texture is passed in as an argument, so the anima's location serves for both
        // comparisons: translucent for the anima, cutout without culling for the jaguar.
        assertEquals(RenderType.entityTranslucent(tex), ra.getRenderType(anima, tex, null, 0));
        assertEquals(RenderType.entityCutoutNoCull(tex), rj.getRenderType(jaguar, tex, null, 0));
        // LightTexture.block takes the block-light part of the packed value: the anima reads full
        // 15, while the jaguar reads less.
        assertEquals(15, LightTexture.block(ra.getPackedLightCoords(anima, 0)));
        assertTrue(LightTexture.block(rj.getPackedLightCoords(jaguar, 0)) < 15);
        host.stop();
    }

    @Test
    void elConquistadorMuestraElArmaQueLleva() throws Exception {
        // Writes a minimal geometry with the bones cuerpo, arcabuz and espada under a temporary
        // assets directory.
        Path dir = Files.createTempDirectory("assets");
        Path geo = dir.resolve("assets/colombiancraft/geo/entity/conquistador.geo.json");
        Files.createDirectories(geo.getParent());
        Files.writeString(geo, "{\"minecraft:geometry\":[{\"bones\":[{\"name\":\"cuerpo\"},"
                + "{\"name\":\"arcabuz\",\"parent\":\"cuerpo\"},{\"name\":\"espada\",\"parent\":\"cuerpo\"}]}]}");
        Thread hilo = Thread.currentThread();
        ClassLoader antes = hilo.getContextClassLoader();
        // A child loader over the temporary directory, with the previous loader as parent, becomes
        // the context loader; the finally block restores the old one even when an assert fails.
        hilo.setContextClassLoader(new URLClassLoader(new URL[] {dir.toUri().toURL()}, antes));
        try {
            StandInLauncher host = Anfitrion.servidor(false);
            ConquistadorEntity c = crear(ModEntities.CONQUISTADOR.get(), host.player.level());
            GeoModel<ConquistadorEntity> modelo = ((ConquistadorRenderer) renderer(ModEntities.CONQUISTADOR.get())).getGeoModel();
            c.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BOW));
            // handleAnimations runs after each hand change before bone visibility is read. A bow
            // shows the arcabuz and hides the espada, and an iron sword does the reverse.
            modelo.handleAnimations(c, c.getId(), new AnimationState<>(c, 0, 0, 0, false), 0);
            assertFalse(modelo.getBone("arcabuz").map(GeoBone::isHidden).orElseThrow());
            assertTrue(modelo.getBone("espada").map(GeoBone::isHidden).orElseThrow());
            c.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_SWORD));
            modelo.handleAnimations(c, c.getId(), new AnimationState<>(c, 0, 0, 0, false), 0);
            assertTrue(modelo.getBone("arcabuz").map(GeoBone::isHidden).orElseThrow());
            assertFalse(modelo.getBone("espada").map(GeoBone::isHidden).orElseThrow());
            host.stop();
        } finally {
            hilo.setContextClassLoader(antes);
        }
    }

    @Test
    void elEscudoBloqueaSoloConLaPilaQueSeUsa() {
        StandInLauncher host = Anfitrion.servidor(false);
        ItemStack escudo = new ItemStack(ModItems.ESCUDO_PRIMERA_LINEA.get());
        // An equal copy goes in the off hand, so the property has to tell the stack in use apart
        // from an identical one.
        ItemStack otro = escudo.copy();
        host.player.setItemInHand(InteractionHand.MAIN_HAND, escudo);
        host.player.setItemInHand(InteractionHand.OFF_HAND, otro);
        // The blocking property is read in each case: 0 before use, 1 for the stack in use, 0 for
        // the copy, 0 with no entity, and 0 again after stopUsingItem.
        ItemPropertyFunction bloqueo = ItemProperties.getProperty(escudo, ResourceLocation.withDefaultNamespace("blocking"));
        Level nivel = host.player.level();
        assertEquals(0.0F, bloqueo.call(escudo, nivel, host.player, 0));
        host.player.gameMode.useItem(host.player, nivel, escudo, InteractionHand.MAIN_HAND);
        assertEquals(1.0F, bloqueo.call(escudo, nivel, host.player, 0));
        assertEquals(0.0F, bloqueo.call(otro, nivel, host.player, 0));
        assertEquals(0.0F, bloqueo.call(escudo, nivel, null, 0));
        host.player.stopUsingItem();
        assertEquals(0.0F, bloqueo.call(escudo, nivel, host.player, 0));
        host.stop();
    }
}
