/*
 * A coroutine body that selects all items in MediaFragment's adapter and reports how many were
 * selected. It rebuilds selectedPositions from scratch with the index of each item whose file path
 * is not empty. It then calls an ArgBoundLambda, bound to the coroutine scope and the fragment,
 * with the new count. The scope comes from value, which create fills from the launch argument.
 */
package app.fragment.callbacks;

import android.util.Log;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.model.MediaItem;
import app.adapter.MediaItemList;
import app.support.ArgBoundLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import recover.deleted.messages.messagesrestore.view.fragments.MediaFragment;

public final class SelectAllContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the CoroutineScope given to create; invokeSuspend casts it back.
     */
    public Object value;
    public final MediaFragment fragment;

    public SelectAllContinuation(MediaFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // invoke runs this copy and not the original, so the scope must be stored on the copy.
        SelectAllContinuation copy = new SelectAllContinuation(this.fragment, continuation);
        copy.value = value;
        return copy;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SelectAllContinuation copy = (SelectAllContinuation) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.value;
        MediaFragment fragment = this.fragment;
        MediaItemList adapter = fragment.adapter;
        // Built before the selection with selector 10 and the captured scope, then called once
        // afterwards.
        ArgBoundLambda onSelected = new ArgBoundLambda(10, scope, fragment);
        Log.d("deleteBug", "adapter select all");
        ArrayList selectedPositions = adapter.selectedPositions;
        // Cleared first, so that a repeated select-all does not add duplicates; without this, two
        // runs over 3 items would give [0, 1, 2, 0, 1, 2].
        selectedPositions.clear();
        ArrayList mediaItems = adapter.mediaItems;
        int size = mediaItems.size();
        // Select every item that has a non-empty path
        for (int i = 0; i < size; i++) {
            String path = ((MediaItem) mediaItems.get(i)).file.getPath();
            Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
            // For example, items with paths "a", "" and "b" give selectedPositions [0, 2] and a
            // count of 2.
            if (!Intrinsics.areEqual(path, "")) {
                selectedPositions.add(Integer.valueOf(i));
            }
        }
        Log.d("deleteBug", "before send callabck");
        // Only the count is passed; the receiver gets the positions through the adapter.
        onSelected.invoke(selectedPositions.size());
        return Unit.INSTANCE;
    }
}
