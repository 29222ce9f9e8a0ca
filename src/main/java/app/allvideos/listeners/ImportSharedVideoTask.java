/*
 * Imports the video named by the starting intent's content URI into the app's private files
 * directory and returns a JSONObject with its Name and Path. The display name is read through the
 * content resolver and cut to its last path component. The result must resolve directly inside
 * filesDir before the stream is copied. Failures are printed rather than thrown, so a caller can
 * get an empty JSON object.
 */
package app.allvideos.listeners;

import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivity;

public final class ImportSharedVideoTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoPreviewActivity activity;

    public ImportSharedVideoTask(VideoPreviewActivity videoPreviewActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = videoPreviewActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        return new ImportSharedVideoTask(this.activity, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((ImportSharedVideoTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(result);
        VideoPreviewActivity videoPreviewActivity = this.activity;
        Uri data = videoPreviewActivity.getIntent().getData();
        // A missing intent URI fails here with a NullPointerException, outside the try block.
        Intrinsics.checkNotNull(data);
        videoPreviewActivity.getClass();
        JSONObject json = new JSONObject();
        try {
            Cursor cursor = videoPreviewActivity.getContentResolver().query(data, null, null, null, null);
            Intrinsics.checkNotNull(cursor);
            int columnIndex = cursor.getColumnIndex("_display_name");
            cursor.getColumnIndex("_size");
            cursor.moveToFirst();
            File filesDir = videoPreviewActivity.getFilesDir();
            // getName keeps only the last component of the display name, so a name like
            // a/b/clip.mp4 becomes clip.mp4 inside filesDir.
            File file = new File(filesDir, new File(cursor.getString(columnIndex)).getName());
            File parentDir = file.getCanonicalFile().getParentFile();
            // The canonical parent must equal the canonical filesDir. A name such as .. resolves
            // above it and is refused: the cursor is closed, and the exception reaches the outer
            // catch, so an empty JSON is returned.
            if (parentDir == null || !parentDir.equals(filesDir.getCanonicalFile())) {
                cursor.close();
                throw new IllegalArgumentException("Invalid display name");
            }
            try {
                InputStream inputStream = videoPreviewActivity.getContentResolver().openInputStream(data);
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                Intrinsics.checkNotNull(inputStream);
                // available() may report 0, so the buffer never gets smaller than 8 KB
                byte[] buffer = new byte[Math.min(Math.max(inputStream.available(), 8192), 1048576)];
                // Buffer size examples: available() of 20,000 gives 20,000 bytes, 0 gives 8,192,
                // and 5,000,000 is capped at 1,048,576. The loop copies until read returns -1 at
                // end of stream.
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                Log.e("File Size", "Size " + file.length());
                inputStream.close();
                fileOutputStream.close();
                Log.e("File Path", "Path " + file.getPath());
                Log.e("File Size", "Size " + file.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
            json.put("Name", file.getName());
            json.put("Path", file.getPath());
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The JSON holds both keys only when the name check and the puts succeeded.
        return json;
    }
}
