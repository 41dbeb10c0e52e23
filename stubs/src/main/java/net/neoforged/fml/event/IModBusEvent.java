// Stand-in (not the game): FML's IModBusEvent, written from the mod's calls.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
