/*
 * Turns the files selected in a StatusDownloadFragment's adapter into FileProvider content Uris
 * and appends them to a caller-supplied list. The same ArrayList is handed on through create, so
 * the results land in the list the caller still holds. Uris are only appended; the list is never
 * cleared here. invokeSuspend reads the adapter's selected positions and items, and builds each
 * Uri with the provider authority named in the code.
 */
package app.fragment.callbacks;

import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.util.ArrayList;

import recover.deleted.messages.messagesrestore.view.fragments.StatusDownloadFragment;

public final class ShareFilesCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ArrayList files;
    public final StatusDownloadFragment fragment;

    public ShareFilesCoroutine(StatusDownloadFragment statusDownloadFragment, ArrayList arrayList, Continuation completion) {
        super(2, completion);
        this.fragment = statusDownloadFragment;
        this.files = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ShareFilesCoroutine(fragment, files, completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> completion) {
        return ((ShareFilesCoroutine) create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        StatusDownloadFragment statusDownloadFragment = fragment;
        // The selection size is read once, before the loop starts.
        int size = statusDownloadFragment.adapter.getSelectedPositions().size();
        for (int i = 0; i < size; i++) {
            // A position is used only if it lies in 0 to items.size()-1 and the file at that path
            // still exists; e.g. with 4 items, selected positions 2 and 4 give one Uri, for item
            // 2.
            if (((Number) statusDownloadFragment.adapter.getSelectedPositions().get(i)).intValue() < statusDownloadFragment.adapter.getItems().size() && ((Number) statusDownloadFragment.adapter.getSelectedPositions().get(i)).intValue() > -1 && new File(((File) statusDownloadFragment.adapter.getItems().get(((Number) statusDownloadFragment.adapter.getSelectedPositions().get(i)).intValue())).getPath()).exists()) {
                File file = new File(((File) statusDownloadFragment.adapter.getItems().get(((Number) statusDownloadFragment.adapter.getSelectedPositions().get(i)).intValue())).getPath());
                StringBuilder sb = new StringBuilder();
                sb.append("file to Share path ");
                sb.append(file.getPath());
                Log.d("StatdFragmentss", sb.toString());
                // getUriForFile throws IllegalArgumentException for a file outside the provider's
                // configured paths, and nothing here catches it.
                Uri uriForFile = FileProvider.getUriForFile(statusDownloadFragment.requireContext(), "recover.deleted.messages.messagesrestore.provider", file);
                files.add(uriForFile);
            }
        }
        return Unit.INSTANCE;
    }
}
