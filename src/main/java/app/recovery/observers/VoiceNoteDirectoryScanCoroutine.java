/*
 * Builds and starts the per-directory observers for a voice-note tree owned by a DocumentObserver.
 * Paths are popped from a caller-supplied stack, and each one gets an observer added to the
 * owner's observers list. Its subdirectories are pushed for later visits. startWatching runs only
 * once the stack is empty, over the whole list. The body never suspends, so a single invoke
 * performs the entire walk.
 */
package app.recovery.observers;

import java.io.File;
import java.util.ArrayList;
import java.util.Stack;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

/**
 * The same depth-first walk as DirectoryScanCoroutine, but it creates a VoiceNoteFileObserver per
 * directory under a DocumentObserver owner.
 */
public final class VoiceNoteDirectoryScanCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Stack pending;
    public final DocumentObserver owner;

    public VoiceNoteDirectoryScanCoroutine(Stack stack, DocumentObserver showImagePlusVideoListBinding, Continuation continuation) {
        super(2, continuation);
        this.pending = stack;
        this.owner = showImagePlusVideoListBinding;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Passing the same Stack means the recreated coroutine drains the stack the caller filled,
        // not a copy of it.
        return new VoiceNoteDirectoryScanCoroutine(pending, this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VoiceNoteDirectoryScanCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        while (!this.pending.empty()) {
            // The path on top is taken first, so the newest pushed subdirectory is visited before
            // its older siblings.
            String pop = (String) this.pending.pop();
            ArrayList arrayList = this.owner.observers;
            // When the owner has no list, directories are still traversed but nothing is recorded
            // or started.
            if (arrayList != null) {
                Intrinsics.checkNotNull(pop);
                arrayList.add(new VoiceNoteFileObserver(this.owner, pop));
            }
            File[] files = new File(pop).listFiles();
            // A plain file, an unreadable directory or an I/O error makes listFiles return null.
            // The observer already made for that path is kept.
            if (files == null) {
                continue;
            }
            for (File file : files) {
                if (file.isDirectory() &&
                            !Intrinsics.areEqual(
                                    file.getName(), ".") &&
                            !Intrinsics.areEqual(
                                    file.getName(), "..")) {
                    // Only directories are pushed, so plain files never reach the stack or get an
                    // observer.
                    this.pending.push(file.getPath());
                }
            }
        }
        // Starting waits until traversal is over, so the list is complete first. Entries already
        // present from an earlier run are started as well.
        ArrayList arrayList2 = this.owner.observers;
        if (arrayList2 != null) {
            int size = arrayList2.size();
            for (int i = 0; i < size; i= i+1) {
                ((VoiceNoteFileObserver) arrayList2.get(i)).startWatching();
            }
        }
        return Unit.INSTANCE;
    }
}
