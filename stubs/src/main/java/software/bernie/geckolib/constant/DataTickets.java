// Stand-in (not the game): GeckoLib's DataTickets, written from the mod's calls.
package software.bernie.geckolib.constant;

import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.constant.dataticket.DataTicket;

public final class DataTickets {
    /** La entidad dueña del cuadro (la que lleva la armadura, o la misma entidad). */
    public static final DataTicket<Entity> ENTITY = new DataTicket<>("entity", Entity.class);

    private DataTickets() {
    }
}
