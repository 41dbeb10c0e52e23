// Stand-in (not the game): FML's FMLCommonSetupEvent, written from the mod's calls.
package net.neoforged.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
