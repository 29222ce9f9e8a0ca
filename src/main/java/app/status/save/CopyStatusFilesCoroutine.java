/*
 * Copies the placeholder adapter's selected files into a fixed folder on external storage and asks
 * the media scanner to index each new copy. It walks the selected positions and bounds-checks each
 * one against the pending file list. A file is copied only when the source exists and no file with
 * that name is at the target yet. The body never suspends, so every copy has finished when invoke
 * returns.
 */
package app.status.save;

import android.media.MediaScannerConnection;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.adapter.MediaAdapter;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.media.MediaScanCompletedListener;
import kotlinx.coroutines.CoroutineScope;

import recover.deleted.messages.messagesrestore.view.fragments.videos.StatusVideoFragment;

public final class CopyStatusFilesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StatusVideoFragment fragment;

    public CopyStatusFilesCoroutine(StatusVideoFragment statusVideoFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = statusVideoFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CopyStatusFilesCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance on the same fragment and runs its body at once, returning Unit.
        CopyStatusFilesCoroutine copyStatusFilesCoroutine = (CopyStatusFilesCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        copyStatusFilesCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        StatusVideoFragment statusVideoFragment = this.fragment;
        // If either list is empty, there is nothing to copy and the loop is skipped.
        if (!((ArrayList) statusVideoFragment.placeholderAdapter.getSelectedPositions()).isEmpty() && !statusVideoFragment.placeholderAdapter.getPendingFiles().isEmpty()) {
            Iterator it = ((ArrayList) statusVideoFragment.placeholderAdapter.getSelectedPositions()).iterator();
            int i = 0;
            while (it.hasNext()) {
                int i2 = i + 1;
                // Guard on the running index: it throws if the counter wraps past Int.MAX_VALUE.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                ((Number) it.next()).intValue();
                int intValue = ((Number) ((ArrayList) statusVideoFragment.placeholderAdapter.getSelectedPositions()).get(i)).intValue();
                MediaAdapter mediaAdapter = statusVideoFragment.placeholderAdapter;
                if (intValue < mediaAdapter.getPendingFiles().size() && ((Number) ((ArrayList) mediaAdapter.getSelectedPositions()).get(i)).intValue() > -1) {
                    File file = new File(((File) mediaAdapter.getPendingFiles().get(((Number) ((ArrayList) mediaAdapter.getSelectedPositions()).get(i)).intValue())).getPath());
                    // The target keeps the source file name, so two sources with the same name map
                    // to a single target and only the first one is copied.
                    File file2 = new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp Status/" + file.getName());
                    // An existing target always wins. Because of this check, copyTo with overwrite
                    // false never reaches its exception for an existing file. copyTo creates
                    // missing parent folders itself.
                    if (!file2.exists() && file.exists()) {
                        kotlin.io.FilesKt.copyTo(file, file2, false, 8192);
                        // The second array holds the extension taken from the path, for example
                        // mp4 for a .mp4 file.
                        MediaScannerConnection.scanFile(statusVideoFragment.getContext(), new String[]{file2.getAbsolutePath()}, new String[]{MimeTypeMap.getFileExtensionFromUrl(file2.getAbsolutePath())}, new MediaScanCompletedListener(18));
                    }
                }
                i = i2;
            }
        }
        return Unit.INSTANCE;
    }
}
