// Stand-in (not the game): FML's FMLCommonSetupEvent, written from the mod's calls.
package net.neoforged.fml.event.lifecycle;

/** Setup común, en ambos lados, tras los registros. */
public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
