// Stand-in (not the game): net.minecraft.world.entity.ai.goal.TradeWithPlayerGoal, written from the mod's calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;

public class TradeWithPlayerGoal extends Goal {
    private final AbstractVillager mob;

    public TradeWithPlayerGoal(AbstractVillager mob) {
        this.mob = mob;
        setFlags(EnumSet.of(Flag.JUMP, Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (!mob.isAlive() || mob.isInWater() || !mob.onGround() || mob.hurtMarked) return false;
        Player p = mob.getTradingPlayer();
        // Accepts a player within 16 blocks, unlike the game, which allows only 4 and also needs
        // the player's menu open.
        return p != null && mob.distanceToSqr(p) <= 16.0 * 16.0;
    }

    @Override
    public void start() {
        mob.getNavigation().stop();
    }

    @Override
    public void stop() {
        mob.setTradingPlayer(null);
    }
}
