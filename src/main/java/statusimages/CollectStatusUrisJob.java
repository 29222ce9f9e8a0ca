/*
 * Runs as a coroutine body that fills a caller-supplied list with content URIs for the items the
 * user selected on the status images screen. When scoped storage is required, the URIs are read
 * directly from the MediaItem entries of statusAdapter. Otherwise each selected File from
 * defaultAdapter is turned into a content URI through FileProvider. create and invoke only rebuild
 * the job around a new continuation, and invokeSuspend does all the work in one pass without
 * suspending.
 */
package statusimages;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

import app.adapter.MediaAdapter;

import app.model.MediaItem;

import recover.deleted.messages.messagesrestore.view.fragments.images.StatusImagesFragment;

public final class CollectStatusUrisJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StatusImagesFragment fragment;
    /**
     * The list is owned by the caller and is only appended to, never cleared, so the caller reads
     * the results from it once the job has finished.
     */
    public final ArrayList uris;

    public CollectStatusUrisJob(StatusImagesFragment fragment, ArrayList uris, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.uris = uris;
    }

    /**
     * The scope argument is ignored, and the new instance shares the same fragment and list.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CollectStatusUrisJob(this.fragment, this.uris, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a fresh instance for the given continuation and runs its body at once with Unit
        // as the resumed value.
        return ((CollectStatusUrisJob) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resumed value holds a failure, it is thrown here before any selection is read.
        ResultKt.throwOnFailure(obj);
        StatusImagesFragment fragment = this.fragment;
        boolean granted = fragment.getStatusManager().isScopedStorageRequired();
        ArrayList uris = this.uris;
        int i = 0;
        if (granted) {
            MediaAdapter statusAdapter = fragment.statusAdapter;
            // In this branch a null or empty statusAdapter adds nothing, and the list is left as
            // it was.
            if (statusAdapter != null && statusAdapter.getFiles().size() > 0) {
                int size = ((ArrayList) fragment.statusAdapter.getSelectedPositions()).size();
                while (i < size) {
                    // Only positions in the range [0, files.size()) are used, so with 5 files a
                    // stored position of 5 or -1 is skipped.
                    if (((Number) ((ArrayList) fragment.statusAdapter.getSelectedPositions()).get(i)).intValue() < fragment.statusAdapter.getFiles().size()
                            && ((Number) ((ArrayList) fragment.statusAdapter.getSelectedPositions()).get(i)).intValue() > -1) {
                        // Each MediaItem already carries its URI, so no file check or conversion
                        // is needed here.
                        uris.add(((MediaItem) fragment.statusAdapter.getFiles().get(((Number) ((ArrayList) fragment.statusAdapter.getSelectedPositions()).get(i)).intValue())).uri);
                    }

                    ++i;
                }
            }
        }
        else {
            // In this branch the adapter holds File objects rather than MediaItem entries.
            int size = ((ArrayList) fragment.defaultAdapter.getSelectedPositions()).size();
            while (i < size) {
                if (((Number) ((ArrayList) fragment.defaultAdapter.getSelectedPositions()).get(i)).intValue() < fragment.defaultAdapter.getFiles().size()
                        && ((Number) ((ArrayList) fragment.defaultAdapter.getSelectedPositions()).get(i)).intValue() > -1) {
                    Log.i("adapter:", "1position|:" + i);
                    // Files that no longer exist on disk are skipped, so the list can end up
                    // shorter than the selection.
                    if (new File(((File) fragment.defaultAdapter.getFiles().get(((Number) ((ArrayList) fragment.defaultAdapter.getSelectedPositions()).get(i)).intValue())).getPath()).exists()) {
                        // FileProvider maps the path to a content URI under this authority, and it
                        // throws IllegalArgumentException if the path lies outside the provider's
                        // configured roots.
                        uris.add(FileProvider.getUriForFile(fragment.requireContext(), "recover.deleted.messages.messagesrestore.provider",
                                new File(((File) fragment.defaultAdapter.getFiles().get(((Number) ((ArrayList) fragment.defaultAdapter.getSelectedPositions()).get(i)).intValue())).getPath())));
                    }
                }

                ++i;
            }
        }

        // The body produces no value of its own; its result is the URIs added to the caller's
        // list.
        return Unit.INSTANCE;
    }
}
