/*
 * Starts deleting the files selected in StatusDownloadFragment. Each selected position is turned
 * into the absolute path of the matching adapter file. MediaScannerConnection then scans all the
 * paths. ScanCompletedListener collects the resulting URIs and, once every path has reported,
 * passes them to the fragment's deleteUris with deleteLauncher. fragment.prefs.deleting is set to
 * true just before the scan starts.
 */
package app.fragment.callbacks;

import android.media.MediaScannerConnection;
import android.util.Log;


import java.io.File;
import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import recover.deleted.messages.messagesrestore.view.fragments.StatusDownloadFragment;

public final class ScanSelectedContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StatusDownloadFragment fragment;

    public ScanSelectedContinuation(StatusDownloadFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ScanSelectedContinuation(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ScanSelectedContinuation copy = (ScanSelectedContinuation) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        StatusDownloadFragment fragment = this.fragment;
        // One slot per selected entry, so slot i always belongs to selection entry i.
        String[] pathList = new String[((ArrayList) fragment.adapter.getSelectedPositions()).size()];
        int length = pathList.length;
        // Slots start as "" so that entries failing the range check below leave an empty string
        // and not null in the array given to the scanner.
        for (int i = 0; i < length; i++) {
            pathList[i] = "";
        }
        int size = ((ArrayList) fragment.adapter.getSelectedPositions()).size();
        for (int i = 0; i < size; i++) {
            // Both bounds are checked; for example, with 4 files and selection [1, 7], slot 0 gets
            // file 1's path and slot 1 stays "".
            if (((Number) ((ArrayList) fragment.adapter.getSelectedPositions()).get(i)).intValue() > -1 && ((Number) ((ArrayList) fragment.adapter.getSelectedPositions()).get(i)).intValue() < fragment.adapter.getFiles().size()) {
                Log.e("deleteBug", "if ");
                int intValue = ((Number) ((ArrayList) fragment.adapter.getSelectedPositions()).get(i)).intValue();
                String absolutePath = ((File) fragment.adapter.getFiles().get(intValue)).getAbsolutePath();
                int size2 = ((ArrayList) fragment.adapter.getSelectedPositions()).size();
                StringBuilder message = new StringBuilder("deleteSelected: current index ").append(intValue).append("  a : ").append(i).append("   selected list ");
                message.append(size2);
                message.append(" ");
                Log.d("deleteFuc", message.toString());
                Intrinsics.checkNotNull(absolutePath);
                pathList[i] = absolutePath;
            }
        }
        Log.d("deleteFuc", "deleteSelected: pathlist " + pathList.length);
        // The length equals the selection size, so a scan starts whenever anything is selected,
        // even if every slot is "".
        if (!(pathList.length == 0)) {
            fragment.prefs.deleting = true;
            // ScanCompletedListener compares its completion count with pathList.length, so every
            // path, including any "" slots, must report back before deletion is requested.
            ArrayList scannedUris = new ArrayList();
            // Scan the paths first so they can be deleted through their media store uris
            MediaScannerConnection.scanFile(fragment.getActivity(), pathList, null, new ScanCompletedListener(scannedUris, pathList, fragment));
        }
        return Unit.INSTANCE;
    }
}
