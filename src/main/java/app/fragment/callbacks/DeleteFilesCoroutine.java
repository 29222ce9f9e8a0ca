/*
 * Deletes from disk the files behind the media items selected in the fragment's adapter, as the
 * body of a Kotlin suspend lambda that never suspends. create builds a fresh instance around the
 * same fragment and the given completion, invoke runs create and then invokeSuspend at once, and
 * invokeSuspend walks the adapter's selected positions in list order and returns Unit when done.
 */
package app.fragment.callbacks;

import android.util.Log;

import app.model.MediaItem;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import recover.deleted.messages.messagesrestore.view.fragments.MediaFragment;

public final class DeleteFilesCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final MediaFragment fragment;

    /**
     * Arity 2 given to SuspendLambda matches the Function2 shape of a coroutine scope plus its
     * continuation.
     */
    public DeleteFilesCoroutine(MediaFragment mediaFragment, Continuation completion) {
        super(2, completion);

        this.fragment = mediaFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {

        return new DeleteFilesCoroutine(fragment, completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> completion) {
        return ((DeleteFilesCoroutine) create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        // index counts the loop steps by hand so that selectedPositions.get(index) reads the same
        // entry the for-each is visiting.
        int index = 0;

        MediaFragment mediaFragment = fragment;
        for (Object position : mediaFragment.adapter.selectedPositions) {
            int nextIndex = index + 1;
            ((Number) position).intValue();

            Log.i("adapter:", "1position|:" + index);

            // A position at or beyond mediaItems.size() is skipped, and so is an item whose file
            // is already gone; e.g. with 3 items, a selected position 5 deletes nothing.
            if (((Number) mediaFragment.adapter.selectedPositions.get(index)).intValue() < mediaFragment.adapter.mediaItems.size() && ((MediaItem) mediaFragment.adapter.mediaItems.get(((Number) mediaFragment.adapter.selectedPositions.get(index)).intValue())).getFile().exists()) {


                ((MediaItem) mediaFragment.adapter.mediaItems.get(((Number) mediaFragment.adapter.selectedPositions.get(index)).intValue())).getFile().delete();
            }
            index = nextIndex;
        }
        return Unit.INSTANCE;
    }
}
