/*
 * Toggles a video page between a normal and a full-screen look on click, using the main layout's
 * tag ("normal" or "full") as the only record of which look is showing. A click does nothing
 * unless the play icon's tag is "unlocked". Entering full screen hides the bottom box, the overlay
 * and the play/pause icon that matches the video's state, then sets the adapter's loading flag to
 * true. Leaving reverses those steps, sets the flag to false and restarts the activity's poll
 * timer.
 */
package app.videos.pager;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks.ActivityPollTask;

import java.util.Timer;
import kotlin.jvm.internal.Intrinsics;

import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivitySDK30;

public final class FullScreenClickListener implements View.OnClickListener {

    public final RelativeLayout mainLayout;
    public final ConstraintLayout bottomBox;
    public final VideoView videoView;
    public final ImageView playIcon;
    public final ImageView pauseIcon;
    public final View overlayView;
    public final VideoPagerAdapter adapter;

    public FullScreenClickListener(ImageView playIcon, RelativeLayout mainLayout, ConstraintLayout bottomBox, VideoView videoView, ImageView pauseIcon, View overlayView, VideoPagerAdapter adapter) {
        this.mainLayout = mainLayout;
        this.bottomBox = bottomBox;
        this.videoView = videoView;
        this.playIcon = playIcon;
        this.pauseIcon = pauseIcon;
        this.overlayView = overlayView;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {

        RelativeLayout mainLayout = this.mainLayout;
        ConstraintLayout bottomBox = this.bottomBox;
        VideoView videoView = this.videoView;
        ImageView playIcon = this.playIcon;
        ImageView pauseIcon = this.pauseIcon;
        View overlayView = this.overlayView;

        if (Intrinsics.areEqual(this.playIcon.getTag(), "unlocked")) {
            // Any tag other than "normal", including null, counts as full screen, so the else
            // branch restores the normal look.
            if (Intrinsics.areEqual(mainLayout.getTag(), "normal")) {
                mainLayout.setTag("full");
                bottomBox.setVisibility(View.GONE);
                // Only the icon for the current state changes: a playing video hides or shows the
                // pause icon, and a paused one the play icon.
                if (videoView.isPlaying()) {
                    pauseIcon.setVisibility(View.GONE);
                } else {
                    playIcon.setVisibility(View.GONE);
                }
                overlayView.setVisibility(View.GONE);
                this.adapter.videoAdapterViewModel.loadingFlag.setValue(true);
            } else {
                mainLayout.setTag("normal");
                bottomBox.setVisibility(View.VISIBLE);
                if (videoView.isPlaying()) {
                    pauseIcon.setVisibility(View.VISIBLE);
                } else {
                    playIcon.setVisibility(View.VISIBLE);
                }
                // Restart the activity's periodic task (every 3 seconds)
                VideosListActivitySDK30 activity = this.adapter.activity;
                // A cancelled java.util.Timer cannot be scheduled again, so a new Timer replaces
                // it. Without the cancel, the old timer would keep running its task beside the new
                // one.
                activity.timer.cancel();
                (activity.timer = new Timer()).scheduleAtFixedRate(new ActivityPollTask(activity, 2), 3000L, 3000L);
                overlayView.setVisibility(View.VISIBLE);
                this.adapter.videoAdapterViewModel.loadingFlag.setValue(false);
            }
        }
    }
}
