// Stand-in (not the game): net.minecraft.world.entity.ai.goal.LookAtTradingPlayerGoal, written from the mod's calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;

public class LookAtTradingPlayerGoal extends LookAtPlayerGoal {
    private final AbstractVillager villager;

    public LookAtTradingPlayerGoal(AbstractVillager villager) {
        super(villager, Player.class, 8.0F);
        this.villager = villager;
    }

    @Override
    public boolean canUse() {
        if (!villager.isTrading()) return false;
        lookAt = villager.getTradingPlayer();
        return lookAt != null;
    }
}
