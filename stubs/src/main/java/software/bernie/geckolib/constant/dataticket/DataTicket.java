// Stand-in (not the game): GeckoLib's DataTicket, written from the mod's calls.
package software.bernie.geckolib.constant.dataticket;

public record DataTicket<D>(String id, Class<? extends D> objectType) {
}
