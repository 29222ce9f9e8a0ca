/*
 * Pauses a page's video when a Boolean LiveData-style value becomes true, but only on the page
 * whose position equals the one stored under "currentPlayingPosition" in the activity's analytics
 * store. The play icon is shown, the pause icon hidden, and the button is set to the play drawable
 * and tagged "paused". Mode 0 treats the owner as a VideosPageAdapter and any other mode as a
 * VideoPagerAdapter.
 */
package app.videos.pager;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.lifecycle.Observer;

import androidx.viewpager.widget.PagerAdapter;
import kotlin.jvm.internal.Intrinsics;

import recover.deleted.messages.messagesrestore.R;

public final class PlaybackStateObserver implements Observer {

    public final int mode;
    /**
     * The cast in onChanged needs a VideosPageAdapter for mode 0 and a VideoPagerAdapter for any
     * other mode.
     */
    public final PagerAdapter owner;
    public final int position;
    public final VideoView videoView;
    public final ImageView playIcon;
    public final ImageView pauseIcon;
    public final ImageView playButton;

    public PlaybackStateObserver(PagerAdapter owner, int position, VideoView videoView, ImageView playIcon, ImageView pauseIcon, ImageView playButton, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
        this.videoView = videoView;
        this.playIcon = playIcon;
        this.pauseIcon = pauseIcon;
        this.playButton = playButton;
    }

    @Override
    public void onChanged(Object obj) {
        switch (mode) {
            case 0:
                VideosPageAdapter owner0 = (VideosPageAdapter) owner;
                Boolean isPlaying = (Boolean) obj;
                Intrinsics.checkNotNullParameter(owner0, "this$0");
                Intrinsics.checkNotNullParameter(videoView, "$videoView");
                Intrinsics.checkNotNullParameter(playIcon, "$playIcon");
                Intrinsics.checkNotNullParameter(pauseIcon, "$pauseIcon");
                Intrinsics.checkNotNullParameter(playButton, "$app_video_play");
                // A null emission throws here, so the source must only emit true or false.
                Intrinsics.checkNotNull(isPlaying);
                // A false value does nothing, and so does a true value on any page other than the
                // stored one. For example, with 4 stored, only the page at position 4 pauses.
                if (isPlaying && owner0.activity.getAnalytics().getInt("currentPlayingPosition") == position) {
                    // Unlike PlayPauseObserver, there is no seekTo here, so the video keeps its
                    // position and resumes from it. The Lottie animation is not paused either.
                    videoView.pause();
                    playIcon.setVisibility(View.VISIBLE);
                    pauseIcon.setVisibility(View.GONE);
                    playButton.setImageResource(R.drawable.play_icon);
                    playButton.setTag("paused");
                }
                break;
            default:
                VideoPagerAdapter owner0SDK30 = (VideoPagerAdapter) owner;
                Boolean isPlayingSDK30 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(owner0SDK30, "this$0");
                Intrinsics.checkNotNullParameter(videoView, "$videoView");
                Intrinsics.checkNotNullParameter(playIcon, "$playIcon");
                Intrinsics.checkNotNullParameter(pauseIcon, "$pauseIcon");
                Intrinsics.checkNotNullParameter(playButton, "$app_video_play");
                Intrinsics.checkNotNull(isPlayingSDK30);
                // Same steps as mode 0, on the SDK 30 screen's owner.
                if (isPlayingSDK30 && owner0SDK30.activity.getAnalytics().getInt("currentPlayingPosition") == position) {
                    videoView.pause();
                    playIcon.setVisibility(View.VISIBLE);
                    pauseIcon.setVisibility(View.GONE);
                    playButton.setImageResource(R.drawable.play_icon);
                    playButton.setTag("paused");
                }
                break;
        }
    }
}
