/*
 * Copies the bytes behind a content Uri into a local File as the body of a Kotlin suspend lambda,
 * reading through the activity's ContentResolver. invoke builds a fresh instance through create
 * and then runs invokeSuspend, which does the whole copy in one pass without suspending. A failure
 * during the copy is caught and logged rather than thrown, so the coroutine completes either way
 * with a returned value.
 */
package app.ads3;

import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivitySDK30;

public final class CopyUriToFileCoroutine extends SuspendLambda implements Function2 {
    public final ImagesListActivitySDK30 activity;
    public final Uri uri;
    public final File file;

    public CopyUriToFileCoroutine(Uri uri, File file, Continuation continuation, ImagesListActivitySDK30 activity) {
        // Arity 2 matches invoke, which receives a coroutine scope and a continuation.
        super(2, continuation);
        this.activity = activity;
        this.uri = uri;
        this.file = file;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; the new instance keeps the same uri, file and activity
        // and only binds the given continuation.
        return new CopyUriToFileCoroutine(uri, file, continuation, activity);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CopyUriToFileCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any stream is opened.
        ResultKt.throwOnFailure(result);
        Object logResult;
        try {
            // Copy the content behind the uri into the target file
            InputStream input = activity.getContentResolver().openInputStream(uri);
            FileOutputStream output = new FileOutputStream(file);
            // Copies in 1024-byte chunks; a 2500-byte source is written as 1024, 1024 and 452
            // bytes, and the next read returns -1, which ends the loop.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = input.read(buffer);
                if (read == -1) {
                    break;
                }
                // Only the bytes actually read are written, because the last chunk usually fills
                // the buffer only partly.
                output.write(buffer, 0, read);
            }
            input.close();
            output.close();
            return Unit.INSTANCE;
        } catch (Exception e) {
            String message = e.getMessage();
            int priority = Log.e("Exception", message);
            // On failure the result is the boxed int that Log.e returned instead of Unit, so a
            // caller can tell the two outcomes apart by type.
            logResult = Integer.valueOf(priority);
        }
        return logResult;
    }
}
