// Stand-in (not the game): GeckoLib's DataTicket, written from the mod's calls.
package software.bernie.geckolib.constant.dataticket;

/** Llave con tipo para los datos extra de un AnimationState. */
public record DataTicket<D>(String id, Class<? extends D> objectType) {
}
