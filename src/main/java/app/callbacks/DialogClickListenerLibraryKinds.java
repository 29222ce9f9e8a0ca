package app.callbacks;

import builders.ViewBindings;
import coroutine.EmptyTaskContext;
import coroutine.TaskContext;
import handler.HandlerDispatcher;
import jobs.DispatcherPool;
import jobs.SupervisingJob;
import lang.UnimplementedError;
import loader.MainDispatcherHolder;
import scheduling.Scheduler;
import scope.CloseableScope;
import app.viewmodel.ItemViewModel;

/**
 * Out of the build: the body of androidx.lifecycle's viewModelScope getter, which R8 had inlined
 * into DialogClickListener (mode 0); DialogClickListener calls ViewModelKt.getViewModelScope.
 */
final class DialogClickListenerLibraryKinds {
    /**
     * Returns the one scope kept on the view model under the JOB_KEY string, so repeated calls
     * give the same object.
     */
    static CloseableScope viewModelScope(ItemViewModel imageViewModel) {
                    // Reuse the scope stored on the view model, or create and store a new one
                    CloseableScope viewModelScope;
                    // Lookup and creation share one lock so two callers cannot each create and
                    // store a separate scope under the same key.
                    synchronized (androidx.lifecycle.b1_2.d) {
                        // The key string must match the one androidx.lifecycle uses, or the stored
                        // scope is not found and a second one is made.
                        viewModelScope = (CloseableScope) imageViewModel.getCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY");
                        if (viewModelScope == null) {
                            TaskContext context = EmptyTaskContext.INSTANCE;
                            try {
                                // reading the field initializes the dispatchers
                                Scheduler scheduler = DispatcherPool.scheduler;
                                // Falls back to the empty context when no main dispatcher can be
                                // resolved, so the scope is still created without one.
                                context = ((HandlerDispatcher) MainDispatcherHolder.dispatcher).immediate;
                            } catch (UnimplementedError | IllegalStateException e) {
                                // no main dispatcher available: keep the empty context
                            }
                            // A supervising job keeps one failed child from cancelling the other
                            // work in the same scope.
                            viewModelScope = new CloseableScope(context.plus(new SupervisingJob(null)));
                            // As a closeable of the view model, the scope is closed when the view
                            // model is cleared.
                            imageViewModel.addCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", viewModelScope);
                        }
                    }
        // Never null: it is either the stored scope or the one just created and stored.
        return viewModelScope;
    }
}
