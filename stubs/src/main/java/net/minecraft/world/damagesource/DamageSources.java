// Stand-in (not the game): the factory of damage sources, with the vanilla damage types in a registry, written from the mod's calls.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import org.jetbrains.annotations.Nullable;

public class DamageSources {
    private static final Registry<DamageType> VANILLA = vanilla();
    private final Registry<DamageType> damageTypes;

    public DamageSources(RegistryAccess registries) {
        // The game fetches this registry with registryOrThrow and fails when it is absent; here an
        // access without it falls back to VANILLA, the fixed registry that vanilla() fills.
        this.damageTypes = registries.registry(Registries.DAMAGE_TYPE).orElse(VANILLA);
    }

    private static Registry<DamageType> vanilla() {
        MappedRegistry<DamageType> r = new MappedRegistry<>(Registries.DAMAGE_TYPE);
        register(r, DamageTypes.GENERIC, "generic");
        register(r, DamageTypes.GENERIC_KILL, "genericKill");
        register(r, DamageTypes.FELL_OUT_OF_WORLD, "outOfWorld");
        register(r, DamageTypes.IN_WALL, "inWall");
        register(r, DamageTypes.ON_FIRE, "onFire");
        register(r, DamageTypes.DROWN, "drown");
        register(r, DamageTypes.FALL, "fall");
        register(r, DamageTypes.CACTUS, "cactus");
        register(r, DamageTypes.SWEET_BERRY_BUSH, "sweetBerryBush");
        register(r, DamageTypes.STARVE, "starve");
        register(r, DamageTypes.LIGHTNING_BOLT, "lightningBolt");
        register(r, DamageTypes.MAGIC, "magic");
        register(r, DamageTypes.INDIRECT_MAGIC, "indirectMagic");
        register(r, DamageTypes.WITHER, "wither");
        register(r, DamageTypes.MOB_ATTACK, "mob");
        register(r, DamageTypes.PLAYER_ATTACK, "player");
        register(r, DamageTypes.ARROW, "arrow");
        register(r, DamageTypes.TRIDENT, "trident");
        register(r, DamageTypes.MOB_PROJECTILE, "mob");
        register(r, DamageTypes.THROWN, "thrown");
        register(r, DamageTypes.EXPLOSION, "explosion");
        register(r, DamageTypes.PLAYER_EXPLOSION, "explosion.player");
        return r;
    }

    private static void register(MappedRegistry<DamageType> r, ResourceKey<DamageType> key, String msgId) {
        r.register(key, new DamageType(msgId));
    }

    public DamageSource source(ResourceKey<DamageType> key) {
        return source(key, null, null);
    }

    public DamageSource source(ResourceKey<DamageType> key, @Nullable Entity direct, @Nullable Entity causing) {
        Holder<DamageType> type = damageTypes.getHolderOrThrow(key);
        return new DamageSource(type, direct, causing);
    }

    public DamageSource onFire() {
        return source(DamageTypes.ON_FIRE);
    }

    public DamageSource fall() {
        return source(DamageTypes.FALL);
    }

    public DamageSource cactus() {
        return source(DamageTypes.CACTUS);
    }

    public DamageSource sweetBerryBush() {
        return source(DamageTypes.SWEET_BERRY_BUSH);
    }

    public DamageSource starve() {
        return source(DamageTypes.STARVE);
    }

    public DamageSource lightningBolt() {
        return source(DamageTypes.LIGHTNING_BOLT);
    }

    public DamageSource magic() {
        return source(DamageTypes.MAGIC);
    }

    public DamageSource wither() {
        return source(DamageTypes.WITHER);
    }

    public DamageSource indirectMagic(Entity direct, @Nullable Entity causing) {
        return source(DamageTypes.INDIRECT_MAGIC, direct, causing);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return source(DamageTypes.MOB_ATTACK, mob, mob);
    }

    public DamageSource playerAttack(Player player) {
        return source(DamageTypes.PLAYER_ATTACK, player, player);
    }

    public DamageSource thrown(Entity projectile, @Nullable Entity owner) {
        return source(DamageTypes.THROWN, projectile, owner);
    }

    public DamageSource explosion(@Nullable Entity direct, @Nullable Entity causing) {
        return source(causing instanceof Player ? DamageTypes.PLAYER_EXPLOSION : DamageTypes.EXPLOSION, direct, causing);
    }
}
