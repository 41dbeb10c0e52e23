/*
 * A wandering-trader mob with GeckoLib animations that sells and buys mod items and can run a tejo
 * match against one player. It fixes a home position on its first server tick and stays within 16
 * blocks of it. A betting chip (FichaItem) starts a match either when a player uses one on the
 * trader or when the player buys one in the trade screen. While a match is set, a priority-0 goal
 * ticks it, and other players who interact are told the trader is busy. huir makes the mob run off
 * and holds the match goal for 100 ticks, and the home position is saved to and read from NBT
 * under "Casa".
 */
package com.zennelio.colombiancraft.entity;

import com.zennelio.colombiancraft.Edicion;
import com.zennelio.colombiancraft.item.FichaItem;
import com.zennelio.colombiancraft.registry.ModItems;
import com.zennelio.colombiancraft.registry.ModSounds;
import com.zennelio.colombiancraft.tejo.TejoMatch;

import java.util.EnumSet;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.InteractGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.LookAtTradingPlayerGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.TradeWithPlayerGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class PaisaEntity extends WanderingTrader implements GeoEntity {

    /**
     * Per-instance GeckoLib animation state, handed back by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * The running match, or null. It is set through setMatch and read by JugarTejoGoal,
     * mobInteract and notifyTrade to decide whether a new match may start.
     */
    @Nullable private TejoMatch match;
    /**
     * Home position. It stays null until the first server aiStep or a load from NBT fills it.
     */
    @Nullable private BlockPos casa;
    /**
     * Tick countdown set to 100 by huir and lowered by one per server aiStep. While it is above
     * zero, JugarTejoGoal cannot start.
     */
    private int huyendo;

    public PaisaEntity(EntityType<? extends WanderingTrader> type, Level level) {
        super(type, level);
        // Lets path-finding route through doors; OpenDoorGoal below does the actual opening.
        if (getNavigation() instanceof GroundPathNavigation nav) {
            nav.setCanOpenDoors(true);
            nav.setCanPassDoors(true);
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes().add(Attributes.FOLLOW_RANGE, 48);
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(0, new FloatGoal(this));
        // Shares top priority with FloatGoal and claims MOVE, LOOK and JUMP, so lower-priority
        // goals that need those flags, such as strolling, give way while a match runs.
        goalSelector.addGoal(0, new JugarTejoGoal());
        goalSelector.addGoal(2, new OpenDoorGoal(this, true));
        goalSelector.addGoal(1, new TradeWithPlayerGoal(this));
        goalSelector.addGoal(1, new AvoidEntityGoal<>(this, Zombie.class, 8f, 0.5d, 0.6d));
        goalSelector.addGoal(1, new AvoidEntityGoal<>(this, ArmedEntity.class, 10f, 0.5d, 0.6d));
        goalSelector.addGoal(1, new PanicGoal(this, 0.5d));
        goalSelector.addGoal(1, new LookAtTradingPlayerGoal(this));
        goalSelector.addGoal(4, new MoveTowardsRestrictionGoal(this, 0.35d));
        goalSelector.addGoal(8, new WaterAvoidingRandomStrollGoal(this, 0.35d));
        goalSelector.addGoal(9, new InteractGoal(this, Player.class, 3f, 1f));
        goalSelector.addGoal(10, new LookAtPlayerGoal(this, Mob.class, 8f));
    }

    @Override
    protected void updateTrades() {
        // Fills a fixed list through offer(cost, count, result, count, uses). For example, 12
        // coffee seeds buy 1 emerald, up to 16 times. The betting and black-market offers are then
        // appended.
        MerchantOffers o = getOffers();
        o.add(offer(ModItems.SEMILLA_CAFE.get(), 12, Items.EMERALD, 1, 16));
        o.add(offer(ModItems.CAFE_TOSTADO.get(), 6, Items.EMERALD, 1, 16));
        o.add(offer(Items.EMERALD, 1, ModItems.TINTO.get(), 4, 12));
        o.add(offer(Items.EMERALD, 1, ModItems.AREPA.get(), 4, 12));
        o.add(offer(Items.EMERALD, 2, ModItems.PANELA.get(), 6, 12));
        o.add(offer(Items.EMERALD, 3, ModItems.BANDEJA_PAISA.get(), 1, 8));
        o.add(offer(Items.EMERALD, 2, ModItems.AGUARDIENTE.get(), 1, 8));
        o.add(offer(Items.EMERALD, 5, ModItems.SOMBRERO_PAISA.get(), 1, 3));
        o.add(offer(Items.EMERALD, 3, ModItems.APARGATAS.get(), 1, 3));
        o.add(offer(Items.EMERALD, 6, ModItems.RUANA.get(), 1, 3));
        apuestas();
        mercadoNegro();
    }

    /**
     * Adds one of two offer sets, chosen by Edicion.FAMILIAR. Each set returns early when an offer
     * with its marker result (PAPA_BOMBA or TUSSI) already exists, so the repeated calls from
     * mobInteract add nothing twice.
     */
    private void mercadoNegro() {
        MerchantOffers o = getOffers();
        if (Edicion.FAMILIAR) {
            if (o.stream().anyMatch(x -> x.getResult().is(ModItems.PAPA_BOMBA.get()))) return;
            o.add(offer(Items.EMERALD, 2, ModItems.PAPA_BOMBA.get(), 4, 8));
            o.add(offer(Items.EMERALD, 1, ModItems.MAZORCA.get(), 6, 12));
            return;
        }
        if (o.stream().anyMatch(x -> x.getResult().is(ModItems.TUSSI.get()))) return;
        o.add(offer(ModItems.POLVO_COCAINA.get(), 1, Items.EMERALD, 6, 12));
        o.add(offer(ModItems.HOJA_COCA.get(), 16, Items.EMERALD, 1, 16));
        o.add(offer(Items.EMERALD, 12, ModItems.POLVO_COCAINA.get(), 1, 4));
        o.add(offer(Items.EMERALD, 8, ModItems.TUSSI.get(), 1, 6));
        o.add(offer(Items.EMERALD, 2, ModItems.SEMILLAS_MARIHUANA.get(), 4, 8));
        o.add(offer(Items.EMERALD, 1, ModItems.PIPA.get(), 1, 8));
        o.add(offer(Items.EMERALD, 2, ModItems.PAPA_BOMBA.get(), 4, 8));
        o.add(offer(Items.EMERALD, 1, ModItems.MAZORCA.get(), 6, 12));
    }

    /**
     * Adds the two chip offers unless some offer already yields a FichaItem. Each offer has 999
     * uses, 0 XP and a price multiplier of 0. For example, 8 gold nuggets buy one FICHA_ORO.
     */
    private void apuestas() {
        MerchantOffers o = getOffers();
        if (o.stream().anyMatch(x -> x.getResult().getItem() instanceof FichaItem)) return;
        o.add(new MerchantOffer(new ItemCost(ModItems.PEPITA_ORO.get(), 8),
                new ItemStack(ModItems.FICHA_ORO.get()), 999, 0, 0f));
        o.add(new MerchantOffer(new ItemCost(ModItems.AGUARDIENTE.get(), 1),
                new ItemStack(ModItems.FICHA_GUARO.get()), 999, 0, 0f));
    }

    @Nullable public BlockPos casa() { return casa; }

    public void setMatch(@Nullable TejoMatch m) {
        match = m;
        // Clearing the match also stops any path the match had started, so the mob does not keep
        // walking toward it.
        if (m == null) getNavigation().stop();
    }

    public void lanzarAnim() { triggerAnim(Anim.CONTROLLER, "lanzar"); }

    public void tragoAnim() { triggerAnim(Anim.CONTROLLER, "trago"); }

    public void huir(BlockPos de) {
        // Target is 16 blocks from the mob, directly away from the centre of de. For example, a
        // mob at (20.5,64,10.5) with de at (10,64,10) gives a difference of (10,-0.5,0), which
        // scales to about (16,-0.8,0), so the target is about (36.5,63.2,10.5).
        Vec3 away = position().subtract(Vec3.atCenterOf(de)).normalize().scale(16).add(position());
        getNavigation().moveTo(away.x, away.y, away.z, 0.75d);
        huyendo = 100;
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // Home, restriction and the flee countdown are kept only on the server.
        if (level().isClientSide()) return;
        // With no saved home, the spot where the mob first ticks becomes home. The 16-block
        // restriction is what MoveTowardsRestrictionGoal pulls it back into.
        if (casa == null) { casa = blockPosition(); restrictTo(casa, 16); }
        if (huyendo > 0) huyendo--;
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack held = player.getItemInHand(hand);
        // Holding a chip: on the server a match starts only if none is running, another player's
        // match gets the busy message, and the same player's match gets nothing. Either way
        // success is returned, so the trade screen never opens.
        if (held.getItem() instanceof FichaItem f) {
            if (!level().isClientSide() && player instanceof ServerPlayer sp) {
                if (match != null && !match.playerId().equals(sp.getUUID())) ocupado(sp);
                else if (match == null) TejoMatch.iniciar(this, sp, f.guaro);
            }
            return InteractionResult.sidedSuccess(level().isClientSide());
        }
        // During a match, any interaction without a chip is consumed and the trade screen stays
        // shut. Only players other than the match's player are told the trader is busy.
        if (match != null) {
            if (!level().isClientSide() && player instanceof ServerPlayer sp
                    && !match.playerId().equals(sp.getUUID()))
                ocupado(sp);
            return InteractionResult.sidedSuccess(level().isClientSide());
        }
        // Before the trade screen opens, the betting and black-market offers are added if they are
        // absent. Their duplicate checks make this harmless on every interaction.
        if (!level().isClientSide()) { apuestas(); mercadoNegro(); }
        return super.mobInteract(player, hand);
    }

    /**
     * Sends a gold speaker prefix followed by the white busy text, both as translation keys.
     */
    private static void ocupado(ServerPlayer p) {
        p.sendSystemMessage(Component.translatable("tejo.colombiancraft.paisa_dice")
                .withStyle(ChatFormatting.GOLD)
                .append(Component.translatable("tejo.colombiancraft.ocupado")
                        .withStyle(ChatFormatting.WHITE)));
    }

    /**
     * Drives the running match from inside the AI loop.
     */
    private class JugarTejoGoal extends Goal {

        JugarTejoGoal() { setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP)); }

        @Override
        public boolean canUse() { return match != null && huyendo == 0; }

        @Override
        public boolean requiresUpdateEveryTick() { return true; }

        @Override
        public void tick() { if (match != null) match.tick(); }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // No tag is written while home is unset, and the read below then leaves casa null.
        if (casa != null) tag.put("Casa", NbtUtils.writeBlockPos(casa));
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // The restriction is reapplied here because only the position is stored. A missing tag
        // leaves casa null, so aiStep picks a new home.
        NbtUtils.readBlockPos(tag, "Casa").ifPresent(p -> { casa = p; restrictTo(p, 16); });
    }

    private static MerchantOffer offer(ItemLike cost, int costCount, ItemLike result, int count,
                                       int uses) {
        // Every regular offer gives 2 XP and uses a 0.05 price multiplier.
        return new MerchantOffer(new ItemCost(cost, costCount), new ItemStack(result, count), uses, 2, 0.05f);
    }

    @Override
    public void notifyTrade(MerchantOffer offer) {
        super.notifyTrade(offer);
        triggerAnim(Anim.CONTROLLER, "trade");
        // Buying a chip through the trade screen starts a match with the trading player, unless
        // one is already running. The chip's guaro flag is passed on.
        if (offer.getResult().getItem() instanceof FichaItem f
                && getTradingPlayer() instanceof ServerPlayer sp
                && match == null) {
            TejoMatch.iniciar(this, sp, f.guaro);
        }
    }

    @Override
    public void setTradingPlayer(@Nullable Player player) {
        // The greet animation plays only when a trading session begins, not when the player
        // changes or the session ends.
        if (player != null && getTradingPlayer() == null && !level().isClientSide())
            triggerAnim(Anim.CONTROLLER, "greet");
        super.setTradingPlayer(player);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Loops walk or idle by movement and registers the triggered animations under these names.
        // triggerAnim calls elsewhere must use one of them.
        controllers.add(Anim.controller(this, "paisa",
                s -> s.isMoving() ? "walk" : "idle", "trade", "greet", "lanzar", "trago"));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }

    @Override
    public SoundEvent getAmbientSound() { return ModSounds.PAISA_AMBIENT.get(); }

    @Override
    public SoundEvent getHurtSound(DamageSource s) { return ModSounds.PAISA_HURT.get(); }

    @Override
    public SoundEvent getDeathSound() { return ModSounds.PAISA_DEATH.get(); }

    @Override
    public SoundEvent getNotifyTradeSound() { return ModSounds.COMERCIO_SI.get(); }

    @Override
    public SoundEvent getTradeUpdatedSound(boolean ok) {
        // The boolean picks between the accept and refuse trade sounds.
        return ok ? ModSounds.COMERCIO_SI.get() : ModSounds.COMERCIO_NO.get();
    }
}
