// Stand-in (not the game): GeckoLib's PlayState, written from the mod's calls.
package software.bernie.geckolib.animation;

public enum PlayState {
    CONTINUE,
    STOP
}
