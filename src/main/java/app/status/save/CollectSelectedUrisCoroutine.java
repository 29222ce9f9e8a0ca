/*
 * Turns the fragment's selected rows into content URIs and appends them to a list owned by the
 * caller. When scoped storage is required, it takes MediaItem URIs from the video adapter.
 * Otherwise it wraps existing files from the placeholder adapter through a FileProvider. Selected
 * positions outside 0..size-1 are skipped instead of throwing. URIs are added in selection order.
 */
package app.status.save;

import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.model.MediaItem;
import kotlinx.coroutines.CoroutineScope;

import recover.deleted.messages.messagesrestore.view.fragments.videos.StatusVideoFragment;

public final class CollectSelectedUrisCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StatusVideoFragment fragment;
    /**
     * Output list owned by the caller. This coroutine only appends to it and never clears it, so
     * running it twice on the same list adds each URI again.
     */
    public final ArrayList uris;

    public CollectSelectedUrisCoroutine(StatusVideoFragment statusVideoFragment, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.fragment = statusVideoFragment;
        this.uris = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CollectSelectedUrisCoroutine(this.fragment, this.uris, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create builds a fresh instance sharing the same fragment and list, and its body runs
        // straight through without suspending. The caller's list is therefore filled by the time
        // invoke returns Unit.
        CollectSelectedUrisCoroutine collectSelectedUrisCoroutine = (CollectSelectedUrisCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collectSelectedUrisCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        StatusVideoFragment statusVideoFragment = this.fragment;
        // True selects the scoped-storage path, where positions index MediaItem entries whose uri
        // is used directly.
        boolean hasPermission = statusVideoFragment.getPermissionManager().isScopedStorageRequired();
        ArrayList arrayList = this.uris;
        if (hasPermission) {
            if (statusVideoFragment.videoAdapter.getPendingFiles() != null && statusVideoFragment.videoAdapter.getPendingFiles().size() > 0) {
                int size = ((ArrayList) statusVideoFragment.videoAdapter.getSelectedPositions()).size();
                for (int i = 0; i < size; i++) {
                    // Bounds check, for example with 3 pending items: positions 0, 1 and 2 are
                    // collected, while 3 or -1 are ignored.
                    if (((Number) ((ArrayList) statusVideoFragment.videoAdapter.getSelectedPositions()).get(i)).intValue() < statusVideoFragment.videoAdapter.getPendingFiles().size() && ((Number) ((ArrayList) statusVideoFragment.videoAdapter.getSelectedPositions()).get(i)).intValue() > -1) {
                        Object obj2 = statusVideoFragment.videoAdapter.getPendingFiles().get(((Number) ((ArrayList) statusVideoFragment.videoAdapter.getSelectedPositions()).get(i)).intValue());
                        arrayList.add(((MediaItem) obj2).uri);
                    }
                }
            }
        } else {
            // With an empty pending list every bounds test fails, so nothing is added.
            int size2 = ((ArrayList) statusVideoFragment.placeholderAdapter.getSelectedPositions()).size();
            for (int i2 = 0; i2 < size2; i2++) {
                if (((Number) ((ArrayList) statusVideoFragment.placeholderAdapter.getSelectedPositions()).get(i2)).intValue() < statusVideoFragment.placeholderAdapter.getPendingFiles().size() && ((Number) ((ArrayList) statusVideoFragment.placeholderAdapter.getSelectedPositions()).get(i2)).intValue() > -1) {
                    Log.i("adapter:", "1position|:" + i2);
                    Object obj3 = statusVideoFragment.placeholderAdapter.getPendingFiles().get(((Number) ((ArrayList) statusVideoFragment.placeholderAdapter.getSelectedPositions()).get(i2)).intValue());
                    // Only files still present on disk get a URI. Entries deleted since the list
                    // was built are skipped.
                    if (new File(((File) obj3).getPath()).exists()) {
                        // The authority string has to match a provider declared in the manifest,
                        // or getUriForFile throws.
                        arrayList.add(FileProvider.getUriForFile(statusVideoFragment.requireContext(), "recover.deleted.messages.messagesrestore.provider", new File(((File) statusVideoFragment.placeholderAdapter.getPendingFiles().get(((Number) ((ArrayList) statusVideoFragment.placeholderAdapter.getSelectedPositions()).get(i2)).intValue())).getPath())));
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
