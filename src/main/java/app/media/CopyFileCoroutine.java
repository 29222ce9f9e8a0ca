/*
 * Runs as a Kotlin suspend lambda that copies the bytes behind a content URI into a local file,
 * then asks the media scanner to index that file. create builds a fresh instance with the same
 * context, URI and file, and invoke chains create with invokeSuspend. The body has no suspension
 * points, so the whole copy runs in one step on whatever dispatcher the caller launches it on.
 */
package app.media;

import android.content.Context;
import android.media.MediaScannerConnection;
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
import kotlin.jvm.internal.Intrinsics;

public final class CopyFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Uri uri;
    public final Context context;
    public final File file;

    public CopyFileCoroutine(Context context, Uri uri, File file, Continuation completion) {
        // Arity 2 matches the Function2 shape of a coroutine block that takes a scope and a
        // continuation.
        super(2, completion);
        this.context = context;
        this.uri = uri;
        this.file = file;


    }

    @Override
    public final Continuation create(Object value, Continuation completion) {

        Uri uri = this.uri;
        File file = this.file;
        return new CopyFileCoroutine(context, uri, file, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument only reaches create, which ignores it. The result is Unit on success
        // or the log call's return value on failure.
        return ((CopyFileCoroutine) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object inputObject) {
        Object returnValue;
        File file = this.file;
        Context context = this.context;
        // Rethrows if the coroutine was resumed with a failure result, before any I/O starts.
        ResultKt.throwOnFailure(inputObject);
        // Copy the data behind the content URI into the file
        try{
            InputStream inputStream;
            inputStream = context.getContentResolver().openInputStream(this.uri);
            // openInputStream can return null; this check then throws a NullPointerException,
            // which the catch below turns into a log entry.
            Intrinsics.checkNotNull(inputStream);
            FileOutputStream outputStream = new FileOutputStream(file);

            byte[] buffer = new byte[1024];

            int bytesRead = 0;
            // Reads in 1024-byte chunks until read returns -1. For example, a 2500-byte source is
            // written as 1024, 1024 and 452 bytes. An empty source writes nothing and leaves a
            // zero-length file.
            while (bytesRead != -1) {
                bytesRead = inputStream.read(buffer);
                if(bytesRead != -1)
                {
                    outputStream.write(buffer, 0, bytesRead);
                }
            }

            inputStream.close();
            outputStream.close();

            // Trigger MediaScannerConnection to scan the newly saved file
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new MediaScanCompletedListener(1));
            return Unit.INSTANCE;
        }
        catch(Exception e){
            e.printStackTrace();
            String message = e.getMessage() != null ? e.getMessage() : e.toString();
            // A null message is replaced by the exception's description above, so this check
            // passes.
            Intrinsics.checkNotNull(message);
            // Log.e returns the number of bytes it wrote, and that count is boxed as the
            // coroutine's result, so a failed copy yields an Integer rather than Unit.
            returnValue = Integer.valueOf(Log.e("Exception", message));
        }
        return returnValue;
    }
}
