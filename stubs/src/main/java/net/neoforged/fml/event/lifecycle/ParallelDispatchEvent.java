// Stand-in (not the game): FML's ParallelDispatchEvent, written from the mod's calls.
package net.neoforged.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/** Evento de setup cuyo trabajo diferido queda en cola hasta que el host lo corre. */
public abstract class ParallelDispatchEvent extends ModLifecycleEvent {
    /** Trabajo encolado con enqueueWork; el host lo corre en orden en el hilo principal. */
    public final List<Runnable> enqueued = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable work) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        enqueued.add(() -> {
            try {
                work.run();
                done.complete(null);
            } catch (RuntimeException | Error e) {
                done.completeExceptionally(e);
                throw e;
            }
        });
        return done;
    }
}
