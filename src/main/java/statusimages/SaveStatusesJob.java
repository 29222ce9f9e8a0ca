/*
 * Runs as a coroutine body that copies each selected file of defaultAdapter into
 * "RecoveryApp/WhatsApp Status" on external storage, then asks the media scanner to index each new
 * copy. Out-of-range positions, missing source files and targets that already exist are skipped.
 * create and invoke only rebuild the job around a new continuation, and the copying happens in
 * invokeSuspend on whatever dispatcher runs it.
 */
package statusimages;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import app.media.MediaScanCompletedListener;

import recover.deleted.messages.messagesrestore.view.fragments.images.StatusImagesFragment;

public final class SaveStatusesJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StatusImagesFragment fragment;

    public SaveStatusesJob(StatusImagesFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveStatusesJob(fragment, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SaveStatusesJob) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        StatusImagesFragment fragment = this.fragment;
        // Only defaultAdapter's selection is read here; statusAdapter's selection is not copied by
        // this job.
        int size = ((ArrayList) fragment.defaultAdapter.getSelectedPositions()).size();
        for (int i = 0; i < size; i++) {
            // Positions outside [0, files.size()) are skipped; with 3 files, position 3 is
            // ignored.
            if (((Number) ((ArrayList) fragment.defaultAdapter.getSelectedPositions()).get(i)).intValue() < fragment.defaultAdapter.getFiles().size()
                    && ((Number) ((ArrayList) fragment.defaultAdapter.getSelectedPositions()).get(i)).intValue() > -1) {
                try {
                    // lets the checked catch below compile
                    if (false) {
                        throw (FileNotFoundException) null;
                    }
                    File file = new File(((File) fragment.defaultAdapter.getFiles().get(((Number) ((ArrayList) fragment.defaultAdapter.getSelectedPositions()).get(i)).intValue())).getPath());
                    if (file.exists()) {
                        // The target is named after the source's file name alone, so a/x.jpg and
                        // b/x.jpg both map to the same x.jpg, and only the first one is copied.
                        File file2 = new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp Status/" + file.getName());
                        // Skipping an existing target keeps repeated saves from overwriting it;
                        // with overwrite set to false, copyTo would otherwise throw
                        // FileAlreadyExistsException.
                        if (!file2.exists() && file.exists()) {
                            // Kotlin's copyTo creates the missing parent directories and copies
                            // through an 8192-byte buffer.
                            kotlin.io.FilesKt.copyTo(file, file2, false, 8192);
                            // Scanning the new path makes the copy visible to gallery apps;
                            // MediaScanCompletedListener(16) receives the completion callback.
                            MediaScannerConnection.scanFile(fragment.getContext(), new String[]{file2.getAbsolutePath()},
                                    new String[]{MimeTypeMap.getFileExtensionFromUrl(file2.getAbsolutePath())},
                                    new MediaScanCompletedListener(16));
                        }
                    }
                }
                catch(FileNotFoundException exception) {
                    // Only FileNotFoundException is caught, and the loop then moves on to the next
                    // position; other IOExceptions from copyTo end the job.
                    exception.printStackTrace();
                }
            }
        }

        return Unit.INSTANCE;
    }
}
