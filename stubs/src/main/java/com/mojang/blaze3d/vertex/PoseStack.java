// Stand-in (not the game): Blaze3D's PoseStack, written from the mod's calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose(1, 1, 1));
    }

    public void scale(float x, float y, float z) {
        Pose p = poses.peek();
        p.scaleX *= x;
        p.scaleY *= y;
        p.scaleZ *= z;
    }

    /**
     * Keeps only scale factors; Blaze3D's PoseStack multiplies a pose matrix.
     */
    public static final class Pose {
        public float scaleX;
        public float scaleY;
        public float scaleZ;

        Pose(float scaleX, float scaleY, float scaleZ) {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.scaleZ = scaleZ;
        }
    }
}
