// Stand-in (not the game): FML's IModBusEvent, written from the mod's calls.
package net.neoforged.fml.event;

/** Marca los eventos que se publican en el bus del mod. */
public interface IModBusEvent {
}
