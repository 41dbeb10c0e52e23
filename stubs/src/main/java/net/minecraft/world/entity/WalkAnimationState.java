// Stand-in (not the game): net.minecraft.world.entity.WalkAnimationState, written from the mod's calls.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speed;

    public void update(float target, float lerp) {
        speed += (target - speed) * lerp;
    }

    public float speed() {
        return speed;
    }
}
