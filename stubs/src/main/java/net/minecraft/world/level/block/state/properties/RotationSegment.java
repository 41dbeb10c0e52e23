// Stand-in (not the game): sign rotation segments (16 per turn), written from the mod's calls.
package net.minecraft.world.level.block.state.properties;

public final class RotationSegment {
    public static int convertToSegment(float yaw) {
        return (int) Math.floor(yaw * 16.0F / 360.0F + 0.5F) & 15;
    }
}
