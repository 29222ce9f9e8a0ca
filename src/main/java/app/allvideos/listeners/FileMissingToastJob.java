/*
 * Coroutine body that shows a short toast on the given videos list screen saying the file does not
 * exist. create builds a fresh copy bound to the same activity and a new continuation. invoke runs
 * that copy's invokeSuspend at once, and invokeSuspend does its work without suspending.
 */
package app.allvideos.listeners;

import android.widget.Toast;

import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivitySDK30;

public final class FileMissingToastJob extends i6.h_2 implements p6.p_2 {
    public final VideosListActivitySDK30 activity;

    public FileMissingToastJob(VideosListActivitySDK30 videosListActivitySDK30, g6.e_2 continuation) {
        super(2, continuation);
        this.activity = videosListActivitySDK30;
    }

    @Override
    public final g6.e_2 create(Object obj, g6.e_2 continuation) {
        return new FileMissingToastJob(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke creates a new instance from the scope and continuation, runs it once and returns
        // the same value it passed in.
        FileMissingToastJob fileMissingToastJob = (FileMissingToastJob) create((z6.y_2) obj, (g6.e_2) obj2);
        d6.m_2 unit = d6.m_2.a;
        fileMissingToastJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        h6.a_2 coroutineState = h6.a_2.COROUTINE_SUSPENDED;
        i2.a_2.T(obj);
        VideosListActivitySDK30 videosListActivitySDK30 = this.activity;
        // The duration 0 is Toast.LENGTH_SHORT, and the text is the activity's file_not_exists
        // string resource.
        Toast.makeText(videosListActivitySDK30, videosListActivitySDK30.getString(R.string.file_not_exists), 0).show();
        return d6.m_2.a;
    }
}
