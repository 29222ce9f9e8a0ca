/*
 * Runnable posted with a delay by VideosListClickListener to update VideosListActivity's controls
 * after a click. Action 0 reveals the play button, and any other action only checks that the
 * activity is non-null.
 */
package app.allvideos.listeners;

import android.widget.ImageView;

import app.binding.ActivityShowVideoListBinding;
import kotlin.jvm.internal.Intrinsics;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivity;

public final class VideosListDelayedRunnable implements Runnable {

    /**
     * 0 shows the play button; any other value does no view work.
     */
    public final int action;
    public final VideosListActivity activity;

    public VideosListDelayedRunnable(VideosListActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = this.action;
        VideosListActivity activity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ImageView imageView = ((ActivityShowVideoListBinding)activity.getBinding()).videoPlayButton;
                if (imageView != null) {
                    // 0 is View.VISIBLE; a null view is skipped.
                    imageView.setVisibility(0);
                }
                break;

            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                break;
        }
        return;
    }
}
