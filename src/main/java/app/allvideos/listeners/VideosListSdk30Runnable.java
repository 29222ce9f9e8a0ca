/*
 * Runnable bound to VideosListActivitySDK30 whose action code selects a branch. Both branches only
 * assert that the activity is non-null, so running it changes no state.
 */
package app.allvideos.listeners;

import kotlin.jvm.internal.Intrinsics;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivitySDK30;

public final class VideosListSdk30Runnable implements Runnable {

    /**
     * Selects a branch, but 0 and every other value behave the same.
     */
    public final int action;
    public final VideosListActivitySDK30 activity;

    public VideosListSdk30Runnable(VideosListActivitySDK30 activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = this.action;
        VideosListActivitySDK30 activitySDK30 = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(activitySDK30, "this$0");
                break;
            default:
                Intrinsics.checkNotNullParameter(activitySDK30, "this$0");
                break;
        }
    }
}
