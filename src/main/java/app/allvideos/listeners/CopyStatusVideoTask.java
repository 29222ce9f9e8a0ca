/*
 * Copies a video file into a fixed folder under external storage and records a message for
 * AllVideosDetailActivity in pendingTitle. It runs as a coroutine body: create binds a fresh
 * instance to a continuation, invoke runs it, and invokeSuspend does all the work in one pass
 * without suspending.
 */
package app.allvideos.listeners;

import android.os.Environment;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosDetailActivity;

public final class CopyStatusVideoTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AllVideosDetailActivity activity;
    public final File file;

    public CopyStatusVideoTask(AllVideosDetailActivity allVideosDetailActivity, File file, Continuation continuation) {
        super(2, continuation);
        this.activity = allVideosDetailActivity;
        this.file = file;
    }

    /**
     * value is ignored; activity and file are copied into a new instance so each run has its own.
     */
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        return new CopyStatusVideoTask(this.activity, this.file, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((CopyStatusVideoTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(result);
        AllVideosDetailActivity allVideosDetailActivity = this.activity;
        allVideosDetailActivity.getClass();
        String externalStorageDirectory = Environment.getExternalStorageDirectory().toString();
        Intrinsics.checkNotNullExpressionValue(externalStorageDirectory, "toString(...)");
        File statusDir = new File(externalStorageDirectory.concat("//RecoveryApp/WhatsApp Status/"));
        // The folder is created on first use. The result of mkdirs is not checked, so a failed
        // create shows up as a copy error below.
        if (!statusDir.exists()) {
            statusDir.mkdirs();
        }
        File targetFile = new File(statusDir, this.file.getName());
        try {
            // Example: if the target exists, pendingTitle becomes already_exits and copyTo, called
            // with overwrite false, throws FileAlreadyExistsException. The catch then skips the
            // saved_ assignment, so the already_exits message stays.
            if (targetFile.exists()) {
                String string = allVideosDetailActivity.getString(R.string.already_exits);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                allVideosDetailActivity.pendingTitle = string;
            }
            // 8192 is the copy buffer size in bytes.
            FilesKt.copyTo(this.file, targetFile, false, 8192);
            String savedMessage = allVideosDetailActivity.getString(R.string.saved_);
            Intrinsics.checkNotNullExpressionValue(savedMessage, "getString(...)");
            allVideosDetailActivity.pendingTitle = savedMessage;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The target File is returned whether or not the copy succeeded.
        return targetFile;
    }
}
