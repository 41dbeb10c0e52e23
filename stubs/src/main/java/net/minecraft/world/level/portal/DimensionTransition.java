// Stand-in (not the game): where an entity changing dimension lands, and what follows, written from the mod's calls.
package net.minecraft.world.level.portal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public record DimensionTransition(ServerLevel newLevel, Vec3 pos, Vec3 speed, float yRot, float xRot,
                                  boolean missingRespawnBlock, PostDimensionTransition postDimensionTransition) {
    /**
     * Any entity raises this event in its own level at its own position here, whereas vanilla
     * sends it only to a server player's own connection.
     */
    public static final PostDimensionTransition PLAY_PORTAL_SOUND =
            entity -> entity.level().levelEvent(1032, entity.blockPosition(), 0);

    public DimensionTransition(ServerLevel newLevel, Vec3 pos, Vec3 speed, float yRot, float xRot,
                               PostDimensionTransition postDimensionTransition) {
        this(newLevel, pos, speed, yRot, xRot, false, postDimensionTransition);
    }

    @FunctionalInterface
    public interface PostDimensionTransition {
        void onTransition(Entity entity);
    }
}
