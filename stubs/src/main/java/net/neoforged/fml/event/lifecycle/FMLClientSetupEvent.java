// Stand-in (not the game): FML's FMLClientSetupEvent, written from the mod's calls.
package net.neoforged.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
