/*
 * Runs on a java.util.Timer thread and signals the owning list screen by posting true to its view
 * model's timerElapsed LiveData. The kind chosen at construction decides which activity type the
 * stored activity is cast to. postValue is used because a TimerTask runs off the main thread, and
 * the value reaches observers later on the main thread.
 */
package app.callbacks;

import java.util.TimerTask;

import recover.deleted.messages.messagesrestore.view.activities.ShowImagePlusVideoListActivity;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivity;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivitySDK30;
import recover.deleted.messages.messagesrestore.view.base.BaseActivity;

/**
 * A {@link TimerTask} that posts {@code true} to a flag in the target activity's view model.
 */
public final class ActivityPollTask extends TimerTask {

    /**
     * 0 means ShowImagePlusVideoListActivity, 1 VideosListActivity, and any other value
     * VideosListActivitySDK30. PagerListener passes 1 and 2.
     */
    public final int kind;
    public final BaseActivity activity;

    public ActivityPollTask(BaseActivity _self, int kind) {
        super();
        this.kind = kind;
        this.activity = _self;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // A kind that does not match the activity's real type throws ClassCastException on
                // the timer thread.
                ShowImagePlusVideoListActivity activity = (ShowImagePlusVideoListActivity) this.activity;
				activity.getImageListViewModel().timerElapsed.postValue(Boolean.TRUE);

                return;
            case 1:
                VideosListActivity activity2 = (VideosListActivity) this.activity;
				activity2.getVideoListViewModel().timerElapsed.postValue(Boolean.TRUE);
                return;
            default:
                VideosListActivitySDK30 activity3 = (VideosListActivitySDK30) this.activity;
				activity3.getVideosViewModel().timerElapsed.postValue(Boolean.TRUE);
                return;
        }
    }
}
