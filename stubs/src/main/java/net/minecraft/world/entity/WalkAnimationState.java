// Stand-in (not the game): net.minecraft.world.entity.WalkAnimationState, written from the mod's calls.
package net.minecraft.world.entity;

/** How fast the limbs of a living entity swing, from the distance it moved each tick. */
public class WalkAnimationState {
    private float speed;

    public void update(float target, float lerp) {
        speed += (target - speed) * lerp;
    }

    public float speed() {
        return speed;
    }
}
