/*
 * Asks Android's MediaScannerConnection to index one file so it shows up in media listings, using
 * the fragment's Context. create keeps the same fragment and file for the new instance, and invoke
 * runs invokeSuspend at once. The scan result is delivered to a MediaScanCompletedListener
 * constructed with argument 2.
 */
package app.fragment.callbacks;

import android.media.MediaScannerConnection;

import app.media.MediaScanCompletedListener;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;

import recover.deleted.messages.messagesrestore.view.fragments.StatusDownloadFragment;

public final class ScanFileCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final File file;
    public final StatusDownloadFragment fragment;

    public ScanFileCoroutine(StatusDownloadFragment statusDownloadFragment, File scannedFile, Continuation completion) {
        super(2, completion);
        this.fragment = statusDownloadFragment;
        this.file = scannedFile;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ScanFileCoroutine(fragment, file, completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> completion) {
        return ((ScanFileCoroutine) create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        StatusDownloadFragment statusDownloadFragment = fragment;
        // The MIME type array is null, so the scanner infers the type from the file itself. The
        // scan finishes asynchronously, after this method has already returned Unit.
        MediaScannerConnection.scanFile(statusDownloadFragment.getContext(), new String[]{file.getAbsolutePath().toString()}, null, new MediaScanCompletedListener(2));
        return Unit.INSTANCE;
    }
}
