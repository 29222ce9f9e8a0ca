/*
 * Updates VideosListActivitySDK30 after a save. It shows the saved toast, swaps the save icon and
 * label, sets backPressHandled, and asks the media scanner to index the file. It runs as a
 * coroutine body that never suspends, using the same one-instance-per-run create and invoke
 * pattern as the other tasks in this package.
 */
package app.allvideos.listeners;

import android.media.MediaScannerConnection;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;

import app.binding.ActivityShowVideoListBinding;
import app.media.MediaScanCompletedListener;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivitySDK30;

public final class ShowSavedStatusTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideosListActivitySDK30 activity;
    public final File file;

    public ShowSavedStatusTask(VideosListActivitySDK30 videosListActivitySDK30, File file, Continuation continuation) {
        super(2, continuation);
        this.activity = videosListActivitySDK30;
        this.file = file;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowSavedStatusTask(this.activity, this.file, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowSavedStatusTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(result);
        VideosListActivitySDK30 videosListActivitySDK30 = this.activity;
        Toast.makeText(videosListActivitySDK30, videosListActivitySDK30.getString(R.string.saved_), 0).show();
        // saveVideo is skipped when the binding holds null, while textSave is used without a
        // check.
        ImageView imageView = ((ActivityShowVideoListBinding) videosListActivitySDK30.getBinding()).saveVideo;
        if (imageView != null) {
            imageView.setImageResource(R.drawable.tick_icon);
        }
        ((ActivityShowVideoListBinding) videosListActivitySDK30.getBinding()).textSave.setText(R.string.status_download);
        // backPressHandled is set before the null check, so it is set even when there is no file.
        videosListActivitySDK30.backPressHandled = true;
        File file = this.file;
        // With no file the task returns null instead of Unit, and no scan is started.
        if (file == null) {
            return null;
        }
        // The file is handed to MediaScannerConnection.scanFile by its absolute path.
        MediaScannerConnection.scanFile(videosListActivitySDK30, new String[]{file.getAbsolutePath()}, new String[]{MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath())}, new MediaScanCompletedListener(14));
        return Unit.INSTANCE;
    }
}
