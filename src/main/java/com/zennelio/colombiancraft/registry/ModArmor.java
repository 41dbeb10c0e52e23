/*
 * Declares two armor materials on a NeoForge deferred register in the colombiancraft namespace.
 * Each holder's supplier builds its ArmorMaterial only when the register's registry event fires,
 * so code must resolve ROPA or ORO_MUISCA after registration, not while this class loads.
 */
package com.zennelio.colombiancraft.registry;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModArmor {

    public static final DeferredRegister<ArmorMaterial> MATERIALS =
            DeferredRegister.create(Registries.ARMOR_MATERIAL, "colombiancraft");

    /**
     * Enchantability 15, repaired with any item in the wool tag, toughness and knockback
     * resistance both 0. The empty layer list means this material declares no worn texture layer.
     */
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> ROPA = MATERIALS.register("ropa",
            () -> new ArmorMaterial(
                    Util.make(new EnumMap<>(ArmorItem.Type.class), map -> {
                        // Defense per piece: a full humanoid set gives 1+2+3+1 = 7 points. BODY is
                        // the animal body armor slot and is not part of that sum.
                        map.put(ArmorItem.Type.BOOTS, 1);
                        map.put(ArmorItem.Type.LEGGINGS, 2);
                        map.put(ArmorItem.Type.CHESTPLATE, 3);
                        map.put(ArmorItem.Type.HELMET, 1);
                        map.put(ArmorItem.Type.BODY, 3);
                    }),
                    15, SoundEvents.ARMOR_EQUIP_LEATHER, () -> Ingredient.of(ItemTags.WOOL),
                    List.of(), 0, 0));

    /**
     * Enchantability 25 and toughness 1. Its single layer is keyed to colombiancraft:oro_muisca,
     * which names the worn texture.
     */
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> ORO_MUISCA = MATERIALS.register("oro_muisca",
            () -> new ArmorMaterial(
                    Util.make(new EnumMap<>(ArmorItem.Type.class), map -> {
                        // A full humanoid set gives 2+5+6+3 = 16 defense points, more than double
                        // ROPA's 7.
                        map.put(ArmorItem.Type.BOOTS, 2);
                        map.put(ArmorItem.Type.LEGGINGS, 5);
                        map.put(ArmorItem.Type.CHESTPLATE, 6);
                        map.put(ArmorItem.Type.HELMET, 3);
                        map.put(ArmorItem.Type.BODY, 6);
                    }),
                    25, SoundEvents.ARMOR_EQUIP_GOLD, () -> Ingredient.of(Items.GOLD_INGOT),
                    List.of(new ArmorMaterial.Layer(ResourceLocation.fromNamespaceAndPath("colombiancraft", "oro_muisca"))),
                    1, 0));

    private ModArmor() {
    }
}
