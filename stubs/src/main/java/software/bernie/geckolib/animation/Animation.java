// Stand-in (not the game): GeckoLib's Animation (only its LoopType), written from the mod's calls.
package software.bernie.geckolib.animation;

public final class Animation {
    public enum LoopType {
        PLAY_ONCE,
        HOLD_ON_LAST_FRAME,
        LOOP
    }

    private Animation() {
    }
}
