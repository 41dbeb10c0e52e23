package com.zennelio.colombiancraft.entity;

import com.zennelio.colombiancraft.block.MechaBlock;
import com.zennelio.colombiancraft.registry.ModBlocks;
import com.zennelio.colombiancraft.registry.ModEntities;
import com.zennelio.colombiancraft.registry.ModItems;
import com.zennelio.colombiancraft.registry.ModSounds;
import com.zennelio.colombiancraft.tejo.TejoMatch;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Lanzamiento de tejo. Vuela con más gravedad que un proyectil normal y
 * <b>se queda donde cae</b>; sobre la greda o un bocín se clava. Si cae
 * sobre el mecha, lo revienta. Un tejo caído puede recogerse, y
 * {@link #devolver} lo devuelve al dueño. Si pertenece a una partida
 * (ver {@link #setMatch}), la partida recibe sus caídas.
 */
public class TejoEntity extends ThrowableItemProjectile {
    /**
     * Synced so clients see when the tejo is resting. It is also saved as "Clavado", and it is
     * true for any landing, not only when the tejo is stuck in greda or a bocín.
     */
    private static final EntityDataAccessor<Boolean> LANDED =
            SynchedEntityData.defineId(TejoEntity.class, EntityDataSerializers.BOOLEAN);

    /** true si cayó sobre el mecha y contó como acierto. */
    private boolean mecha;
    /** Tiempo en reposo tras caer, en ticks. */
    private int landedAge;
    /** Partida a la que pertenece (null = lanzamiento aislado). */
    @Nullable
    private TejoMatch match;

    public TejoEntity(EntityType<? extends TejoEntity> type, Level level) {
        super(type, level);
    }

    public TejoEntity(Level level, LivingEntity owner) {
        super(ModEntities.TEJO.get(), owner, level);
    }

    @Override
    protected Item getDefaultItem() {
        return ModItems.TEJO.get();
    }

    @Override
    protected double getDefaultGravity() {
        return 0.05;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder b) {
        super.defineSynchedData(b);
        b.define(LANDED, false);
    }

    public boolean landed() {
        return this.entityData.get(LANDED);
    }

    public boolean hitMecha() {
        return this.mecha;
    }

    /** Enlaza este tejo a una {@link TejoMatch}. */
    public void setMatch(@Nullable TejoMatch m) {
        this.match = m;
    }

    @Override
    public void tick() {
        // Once landed, super.tick() is skipped so the tejo no longer moves or collides. baseTick()
        // still runs the basic entity tick.
        if (landed()) {
            // Ya caído: se queda quieto.
            setDeltaMovement(Vec3.ZERO);
            baseTick();
            if (!level().isClientSide()) {
                // landedAge counts only on the server and is not saved, so it starts again at 0
                // after a reload.
                this.landedAge++;
                // Si no es parte de una partida ni de un jugador, se limpia
                // tras un rato en el suelo.
                if (this.match == null && !(getOwner() instanceof Player) && this.landedAge > 200) discard();
            }
            return;
        }
        super.tick();
    }

    @Override
    protected void onHitBlock(BlockHitResult hit) {
        // The landed check stops a resting tejo from handling another block hit.
        if (level().isClientSide() || landed()) return;
        BlockPos pos = hit.getBlockPos();
        BlockState st = level().getBlockState(pos);

        if (st.is(ModBlocks.MECHA.get())) {
            // Cayó sobre el mecha: lo revienta y frena el tejo. Si hay partida,
            // ella decide si cuenta.
            MechaBlock.totear(level(), pos);
            // Without a match every mecha hit counts. LANDED is not set here, so the tejo keeps
            // flying at the slowed speed and lands on a later block hit.
            this.mecha = (this.match == null) || this.match.onMecha(this, pos);
            // For example, a velocity of (0.4, -0.5, 0.4) becomes (0.14, -0.1, 0.14).
            setDeltaMovement(getDeltaMovement().multiply(0.35, 0.2, 0.35));
            return;
        }

        Vec3 at;
        // Only the top face of greda or a bocín counts as stuck. A hit on their side just rests
        // there.
        boolean clavado = hit.getDirection() == Direction.UP
                && (st.is(ModBlocks.GREDA.get()) || st.is(ModBlocks.BOCIN.get()));

        // Se queda donde cayó.
        if (hit.getDirection() == Direction.UP) {
            // Sobre un bloque: queda en la cara superior del bloque.
            at = new Vec3(hit.getLocation().x, pos.getY() + 1.0D, hit.getLocation().z);
        } else {
            // Golpe lateral o por debajo: se separa un poco de la cara golpeada.
            at = hit.getLocation().add(Vec3.atLowerCornerOf(hit.getDirection().getNormal()).scale(0.15D));
        }
        // The position is set before LANDED and onLanded, so the match sees the final resting
        // point.
        setPos(at.x, at.y, at.z);
        setDeltaMovement(Vec3.ZERO);
        this.entityData.set(LANDED, true);
        level().playSound(null, getX(), getY(), getZ(),
                clavado ? ModSounds.OBJETO_TEJO_CLAVAR.get() : SoundEvents.CHAIN_PLACE,
                SoundSource.PLAYERS, 1.0F, 0.6F);
        // The match gets the block only when the tejo is stuck, and null otherwise.
        if (this.match != null) this.match.onLanded(this, clavado ? pos : null, at);
    }

    @Override
    protected void onHitEntity(EntityHitResult hit) {
        if (level().isClientSide()) return;
        hit.getEntity().hurt(damageSources().thrown(this, getOwner()), 3.0F);
        // The horizontal speed is reversed and cut to 10% as a small bounce. For example, (1.0,
        // 0.2, 0) becomes (-0.1, 0.02, 0). The tejo does not land here.
        setDeltaMovement(getDeltaMovement().multiply(-0.1, 0.1, -0.1));
    }

    /** Nunca choca con los demás tejos ni con {@link PaisaEntity}. */
    @Override
    protected boolean canHitEntity(Entity e) {
        return super.canHitEntity(e) && !(e instanceof TejoEntity) && !(e instanceof PaisaEntity);
    }

    /** Un tejo caído fuera de partida se puede recoger pasados 15 ticks. */
    public void playerTouch(Player player) {
        // Tejos that belong to a match are never picked up here.
        if (level().isClientSide() || !landed() || this.landedAge < 15 || this.match != null) return;
        // Si lo lanzó un jugador, solo ese jugador lo puede recoger.
        if (getOwner() instanceof Player owner && owner != player) return;
        // A creative player removes the tejo without getting the item. If the inventory is full,
        // the tejo stays on the ground.
        if (!player.getAbilities().instabuild && !player.getInventory().add(getItem().copyWithCount(1))) return;
        player.take(this, 1);
        discard();
    }

    /** Devuelve el tejo al inventario del dueño (o lo suelta si no cabe) y lo elimina. */
    public void devolver() {
        // A creative owner gets nothing back. If the owner is not a player, the tejo is only
        // removed.
        if (getOwner() instanceof Player p && !p.getAbilities().instabuild) {
            ItemStack s = getItem().copyWithCount(1);
            if (!p.getInventory().add(s)) p.drop(s, false);
        }
        discard();
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // The mecha flag and the match link are not saved.
        tag.putBoolean("Clavado", landed());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.entityData.set(LANDED, tag.getBoolean("Clavado"));
    }
}
