// Stand-in (not the game): FML's ModLifecycleEvent, written from the mod's calls.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/** Base de los eventos de ciclo de vida de la carga del mod. */
public abstract class ModLifecycleEvent extends Event implements IModBusEvent {
}
