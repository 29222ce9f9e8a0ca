/*
 * Walks a directory tree depth-first from the paths already on a shared stack. It creates one
 * AudioFileObserver per directory in the owner's observers list. Only after the whole walk does it
 * call startWatching on every entry in that list. The suspend body never suspends, so one invoke
 * runs the entire walk to completion.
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

public final class DirectoryScanCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Stack pending;
    public final PictureObserver owner;

    public DirectoryScanCoroutine(Stack stack, PictureObserver showImagePlusVideoListBinding, Continuation continuation) {
        super(2, continuation);
        this.pending = stack;
        this.owner = showImagePlusVideoListBinding;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The new instance shares the same Stack, so a walk started from it drains and refills the
        // caller's stack rather than a copy.
        return new DirectoryScanCoroutine(pending, this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DirectoryScanCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Popping the most recently pushed path makes the walk depth-first. With children listed
        // as [a, b], b is pushed last, so b and its whole subtree are visited before a.
        while (!this.pending.empty()) {
            String pop = (String) this.pending.pop();
            ArrayList arrayList = this.owner.observers;
            // With a null list no observers are made, but the tree is still walked.
            if (arrayList != null) {
                Intrinsics.checkNotNull(pop);
                arrayList.add(new AudioFileObserver(this.owner, pop));
            }
            File[] files = new File(pop).listFiles();
            // listFiles gives null when the path is not a readable directory. Such an entry keeps
            // the observer made for it but adds no children.
            if (files == null) {
                continue;
            }
            for (File file : files) {
                if (file.isDirectory() &&
                            !Intrinsics.areEqual(
                                    file.getName(), ".") &&
                            !Intrinsics.areEqual(
                                    file.getName(), "..")) {
                    this.pending.push(file.getPath());
                }
            }
        }
        // Watching starts only after every directory has its observer. It covers every entry in
        // the list, including any that were there before this walk.
        ArrayList arrayList2 = this.owner.observers;
        if (arrayList2 != null) {
            int size = arrayList2.size();
            for (int i = 0; i < size; i= i+1) {
                ((AudioFileObserver) arrayList2.get(i)).startWatching();
            }
        }
        return Unit.INSTANCE;
    }
}
