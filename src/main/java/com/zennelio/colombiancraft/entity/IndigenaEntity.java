/*
 * Runs a trading mob built on the wandering trader and drawn with GeckoLib, with one class serving
 * two entity types. The registry path of the entity's type decides its trade list, its animation
 * controller and its ambient, hurt and death sounds. The superclass fills the offer list lazily by
 * calling updateTrades, which builds offers with the sell and buy helpers, and the save override
 * keeps that generation from running off the server thread. The trade, trading-player and aiStep
 * hooks fire one-shot animations on Anim.CONTROLLER, whose names must match those listed in
 * registerControllers.
 */
package com.zennelio.colombiancraft.entity;

import com.zennelio.colombiancraft.Edicion;
import com.zennelio.colombiancraft.registry.ModItems;
import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.InteractGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.LookAtTradingPlayerGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.TradeWithPlayerGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.maps.MapDecorationTypes;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Indígena comerciante basado en el {@link WanderingTrader}.
 *
 * <p>Una sola clase para dos {@code EntityType} (hombre y mujer): el id del tipo
 * decide qué animaciones, sonidos y tratos le tocan.
 */
public class IndigenaEntity extends WanderingTrader implements GeoEntity {

    /**
     * One cache per instance, created at construction and handed to GeckoLib through
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public IndigenaEntity(EntityType<? extends WanderingTrader> type, Level level) {
        super(type, level);
    }

    /**
     * Adds nothing to the base mob attributes, so health, speed and the rest keep their default
     * values.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes();
    }

    /** ¿Cuál de los dos somos? Vive en el type. */
    private String id() {
        // Keeps only the path of the type's registry key and drops the namespace; every isMan call
        // repeats this lookup.
        return BuiltInRegistries.ENTITY_TYPE.getKey(getType()).getPath();
    }

    private boolean isMan() {
        // Any type whose path is not exactly "indigena_hombre" gets the woman's trades, sounds and
        // controller.
        return id().equals("indigena_hombre");
    }

    // Metas propias en lugar de las del errante, conservando el comercio.
    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new TradeWithPlayerGoal(this));
        // Flees from ArmedEntity within 10 blocks, walking at 0.5 and sprinting at 0.6.
        this.goalSelector.addGoal(1, new AvoidEntityGoal<>(this, ArmedEntity.class, 10.0F, 0.5, 0.6));
        this.goalSelector.addGoal(1, new PanicGoal(this, 0.5));
        this.goalSelector.addGoal(1, new LookAtTradingPlayerGoal(this));
        this.goalSelector.addGoal(4, new MoveTowardsRestrictionGoal(this, 0.35));
        this.goalSelector.addGoal(8, new WaterAvoidingRandomStrollGoal(this, 0.35));
        this.goalSelector.addGoal(9, new InteractGoal(this, Player.class, 3.0F, 1.0F));
        // Uses Mob.class rather than Player.class, so it looks at any mob within 8 blocks.
        this.goalSelector.addGoal(10, new LookAtPlayerGoal(this, Mob.class, 8.0F));
    }

    /** Fuera del hilo del servidor guarda con ofertas vacías para no generar los tratos desde otro hilo. */
    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        // A null offer list means trades were never generated, and the superclass save would call
        // getOffers and build them here, from this thread. Saving an empty temporary list writes
        // no offers, and the finally block puts null back even if the save throws, so the trades
        // still get built later on the server thread.
        if (this.offers == null && this.level() instanceof ServerLevel sl
                && !sl.getServer().isSameThread()) {
            this.offers = new MerchantOffers();
            try {
                super.addAdditionalSaveData(tag);
            } finally {
                this.offers = null;
            }
            return;
        }
        // On the server thread, on a client level, or once offers exist, saving takes the normal
        // path.
        super.addAdditionalSaveData(tag);
    }

    /**
     * Tratos según el tipo. En la edición familiar no se venden la hoja ni
     * las semillas de coca.
     */
    @Override
    protected void updateTrades() {
        // getOffers has already set a fresh non-null list before it calls updateTrades, so this
        // returns the list being filled and does not recurse.
        final MerchantOffers offers = getOffers();
        // Every entry is offered with no random pick: the man has 9 fixed trades, or 7 in the
        // family edition, plus the map when one is found.
        if (isMan()) {
            offers.add(buy(ModItems.CAFE_TOSTADO.get(), 6, Items.EMERALD, 1));
            offers.add(sell(Items.EMERALD, 2, ModItems.POPORO.get(), 1));
            if (!Edicion.FAMILIAR) offers.add(sell(Items.EMERALD, 1, ModItems.HOJA_COCA.get(), 8));
            offers.add(sell(Items.EMERALD, 1, ModItems.CAL_CONCHAS.get(), 4));
            if (!Edicion.FAMILIAR) offers.add(sell(Items.EMERALD, 2, ModItems.SEMILLAS_COCA.get(), 3));
            offers.add(sell(Items.EMERALD, 4, ModItems.GAITA.get(), 1));
            offers.add(sell(Items.EMERALD, 1, ModItems.SEMILLA_CAFE.get(), 4));
            offers.add(sell(Items.EMERALD, 3, ModItems.BATEA.get(), 1));
            offers.add(buy(ModItems.PEPITA_ORO.get(), 8, Items.EMERALD, 1));
            // Costs 12 emeralds, can be used once and gives 10 villager experience. getOffer
            // returns null when no structure with the tag is found.
            final MerchantOffer mapa =
                    new VillagerTrades.TreasureMapForEmeralds(12,
                            TagKey.create(Registries.STRUCTURE,
                                    ResourceLocation.fromNamespaceAndPath("colombiancraft", "laguna_dorada")),
                            "filled_map.colombiancraft.laguna_dorada",
                            MapDecorationTypes.RED_X, 1, 10).getOffer(this, getRandom());
            // The null check keeps a missing map offer out of the list.
            if (mapa != null) offers.add(mapa);
        } else {
            offers.add(sell(Items.EMERALD, 3, ModItems.MOCHILA_ARHUACA.get(), 1));
            offers.add(sell(Items.EMERALD, 4, ModItems.RUANA.get(), 1));
            offers.add(sell(Items.EMERALD, 2, ModItems.SOMBRERO_VUELTIAO.get(), 1));
            offers.add(sell(Items.EMERALD, 1, ModItems.YUCA.get(), 6));
            offers.add(sell(Items.EMERALD, 1, ModItems.AREPA.get(), 4));
            offers.add(sell(Items.EMERALD, 1, ModItems.MAZORCA.get(), 6));
            offers.add(sell(Items.EMERALD, 2, ModItems.COLINO_PLATANO.get(), 1));
            offers.add(buy(Items.WHITE_WOOL, 12, Items.EMERALD, 1));
            offers.add(sell(Items.EMERALD, 2, ModItems.FRAILEJON_SAPLING.get(), 1));
            // Same map trade for the other structure tag, costing 6 emeralds, usable 3 times and
            // giving 5 experience.
            final MerchantOffer guaca =
                    new VillagerTrades.TreasureMapForEmeralds(6,
                            TagKey.create(Registries.STRUCTURE,
                                    ResourceLocation.fromNamespaceAndPath("colombiancraft", "guaca")),
                            "filled_map.colombiancraft.guaca",
                            MapDecorationTypes.RED_X, 3, 5).getOffer(this, getRandom());
            if (guaca != null) offers.add(guaca);
        }
    }

    /** Le vendemos al jugador (la venta del aldeano). */
    private static MerchantOffer sell(ItemLike cost, int costCount, ItemLike result, int count) {
        // Arguments are always cost, then result, so sell(EMERALD, 2, POPORO, 1) means the player
        // pays 2 emeralds for 1 poporo. It allows 12 uses, gives 2 experience and has a 0.05 price
        // multiplier.
        return new MerchantOffer(
                new ItemCost(cost, costCount),
                new ItemStack(result, count), 12, 2, 0.05F);
    }

    /** El jugador nos vende a nosotros (la compra del aldeano). */
    private static MerchantOffer buy(ItemLike cost, int costCount, ItemLike result, int count) {
        // Same shape as sell but allows 16 uses; buy(CAFE_TOSTADO, 6, EMERALD, 1) takes 6 roasted
        // coffee for 1 emerald.
        return new MerchantOffer(
                new ItemCost(cost, costCount),
                new ItemStack(result, count), 16, 2, 0.05F);
    }

    // ============================ Animación / Sonidos ============================

    @Override
    public void notifyTrade(MerchantOffer offer) {
        // The superclass keeps its trade bookkeeping before the animation fires.
        super.notifyTrade(offer);
        triggerAnim(Anim.CONTROLLER, "trade");
    }

    // Saluda cuando un jugador empieza a comerciar.
    @Override
    public void setTradingPlayer(@Nullable Player player) {
        // Greets only on the change from no trader to a player, on the server. The check must run
        // before super, which replaces getTradingPlayer.
        if (player != null && getTradingPlayer() == null && !level().isClientSide()) {
            triggerAnim(Anim.CONTROLLER, "greet");
        }
        super.setTradingPlayer(player);
    }

    // De vez en cuando el hombre se pone a tocar la gaita si no está comerciando.
    @Override
    public void aiStep() {
        super.aiStep();
        if (!level().isClientSide() && isMan()
                && !isTrading() && random.nextInt(700) == 0) {
            triggerAnim(Anim.CONTROLLER, "play_gaita");
            // Played on the server side so that nearby clients hear it.
            playSound(ModSounds.GAITA.get(), 1.2F, 1.0F);
        }
    }

    /**
     * Looping state is walk or idle depending on movement, and the trailing names are the one-shot
     * animations fired by triggerAnim. The woman's list leaves out play_gaita, matching aiStep,
     * which fires it only for the man.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Un controlador por modelo: la mujer no tiene animación de gaita.
        if (isMan()) {
            controllers.add(Anim.controller(this, "indigena_hombre",
                    s -> s.isMoving() ? "walk" : "idle", "trade", "greet", "play_gaita"));
        } else {
            controllers.add(Anim.controller(this, "indigena_mujer",
                    s -> s.isMoving() ? "walk" : "idle", "trade", "greet"));
        }
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    // ============================ Sonidos ============================

    @Override
    public SoundEvent getAmbientSound() {
        // Each sound getter branches on isMan, so a third type would fall to the woman's sounds.
        return isMan() ? ModSounds.INDIGENA_HOMBRE_AMBIENT.get() : ModSounds.INDIGENA_MUJER_AMBIENT.get();
    }

    @Override
    public SoundEvent getHurtSound(DamageSource source) {
        return isMan() ? ModSounds.INDIGENA_HOMBRE_HURT.get() : ModSounds.INDIGENA_MUJER_HURT.get();
    }

    @Override
    public SoundEvent getDeathSound() {
        return isMan() ? ModSounds.INDIGENA_HOMBRE_DEATH.get() : ModSounds.INDIGENA_MUJER_DEATH.get();
    }

    @Override
    public SoundEvent getNotifyTradeSound() {
        // The notify-trade sound is the same for both types.
        return ModSounds.COMERCIO_SI.get();
    }

    @Override
    public SoundEvent getTradeUpdatedSound(boolean isYes) {
        // Chooses the yes or no sound from the flag the superclass passes in.
        return isYes ? ModSounds.COMERCIO_SI.get() : ModSounds.COMERCIO_NO.get();
    }
}
