// Stand-in (not the game): the owner of synched data, told when a value changes, written from the mod's calls.
package net.minecraft.network.syncher;

public interface SyncedDataHolder {
    void onSyncedDataUpdated(EntityDataAccessor<?> accessor);
}
