package com.zennelio.colombiancraft.world;

import com.mojang.datafixers.util.Pair;

import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;

import terrablender.api.ParameterUtils;
import terrablender.api.Region;
import terrablender.api.RegionType;
import terrablender.api.VanillaParameterOverlayBuilder;

/**
 * Región TerraBlender del páramo: en el overworld, donde hace frío y el terreno es alto, sale el
 * páramo; en el resto de la región quedan los biomas de vanilla.
 */
public class ParamoRegion extends Region {

    /** El bioma colombiancraft:paramo (lo usa ParamoFog). */
    public static final ResourceKey<Biome> PARAMO = ResourceKey.create(Registries.BIOME,
            ResourceLocation.fromNamespaceAndPath("colombiancraft", "paramo"));

    public ParamoRegion(ResourceLocation name, int weight) {
        super(name, RegionType.OVERWORLD, weight);
    }

    @Override
    public void addBiomes(Registry<Biome> registry, Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper) {
        // The overlay builder fills every climate point not claimed below with the vanilla biome,
        // so the region has no holes.
        VanillaParameterOverlayBuilder builder = new VanillaParameterOverlayBuilder();
        // Frío (helado o fresco), tierra adentro y poco erosionado (montaña), en la superficie.
        new ParameterUtils.ParameterPointListBuilder()
                .temperature(ParameterUtils.Temperature.ICY, ParameterUtils.Temperature.COOL)
                .humidity(ParameterUtils.Humidity.FULL_RANGE)
                .continentalness(ParameterUtils.Continentalness.MID_INLAND, ParameterUtils.Continentalness.FAR_INLAND)
                .erosion(ParameterUtils.Erosion.EROSION_0, ParameterUtils.Erosion.EROSION_1)
                .depth(ParameterUtils.Depth.SURFACE)
                .weirdness(ParameterUtils.Weirdness.FULL_RANGE)
                .build().forEach(point -> builder.add(point, PARAMO));
        builder.build().forEach(mapper);
    }
}
