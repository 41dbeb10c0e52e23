// Stand-in (not the game): FML's FMLClientSetupEvent, written from the mod's calls.
package net.neoforged.fml.event.lifecycle;

/** Setup del cliente, tras el común. */
public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
