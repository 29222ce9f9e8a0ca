/*
 * Keeps every pager page in step with one LiveData-style value, the position of the page that
 * should play. The page whose position matches hides its thumbnail, starts its video, shows the
 * pause drawable, records itself under "currentPlayingPosition" in the activity's analytics store
 * and starts the Lottie animation. Every other page pauses, rewinds and shows the play icon. Mode
 * 0 treats the owner as a VideosPageAdapter and any other mode as a VideoPagerAdapter. The stored
 * position is what PlaybackStateObserver and VideoSizeObserver compare against.
 */
package app.videos.pager;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewpager.widget.PagerAdapter;
import kotlin.jvm.internal.Intrinsics;

import recover.deleted.messages.messagesrestore.R;

/**
 * The raw Observer is fed an Integer, or null; any other value type fails the cast in onChanged.
 */
public final class PlayPauseObserver implements Observer {

    public final int mode;
    public final int position;
    public final ImageView imageView;
    public final VideoView videoView;
    public final ImageView playIcon;
    public final ImageView pauseIcon;
    public final ImageView playButton;
    public final boolean hasAudioStatus;
    public final LottieAnimationView audioStatus;
    /**
     * It must be a VideosPageAdapter for mode 0 and a VideoPagerAdapter for any other mode, or the
     * cast throws ClassCastException.
     */
    public final PagerAdapter listener;

    public PlayPauseObserver(int position, ImageView imageView, VideoView videoView, ImageView playIcon, ImageView pauseIcon, ImageView playButton, PagerAdapter listener, boolean hasAudioStatus, LottieAnimationView audioStatus, int mode) {
        this.mode = mode;
        this.position = position;
        this.imageView = imageView;
        this.videoView = videoView;
        this.playIcon = playIcon;
        this.pauseIcon = pauseIcon;
        this.playButton = playButton;
        this.listener = listener;
        this.hasAudioStatus = hasAudioStatus;
        this.audioStatus = audioStatus;
    }

    @Override
    public void onChanged(Object obj) {
        switch (mode) {
            case 0:
                // The cast runs before the null checks, so a wrong adapter type fails here rather
                // than at the checks.
                VideosPageAdapter listener0 = (VideosPageAdapter) listener;
                Integer currentPlayingPosition = (Integer) obj;
                Intrinsics.checkNotNullParameter(imageView, "$imageView");
                Intrinsics.checkNotNullParameter(videoView, "$videoView");
                Intrinsics.checkNotNullParameter(playIcon, "$playIcon");
                Intrinsics.checkNotNullParameter(pauseIcon, "$pauseIcon");
                Intrinsics.checkNotNullParameter(playButton, "$app_video_play");
                Intrinsics.checkNotNullParameter(listener0, "this$0");
                Intrinsics.checkNotNullParameter(audioStatus, "$app_audio_status");
                // The Integer is compared with the int by unboxing, so it compares values rather
                // than references. For example, when the value becomes 3, page 3 takes the else
                // branch and plays, page 2 lands here and pauses, and a null value pauses every
                // page.
                if (currentPlayingPosition == null || currentPlayingPosition != position ) {
                    videoView.pause();
                    // seekTo(1) moves back to the first millisecond, so a page that comes back
                    // into view starts from its beginning.
                    videoView.seekTo(1);
                    playIcon.setVisibility(View.VISIBLE);
                    pauseIcon.setVisibility(View.GONE);
                    playButton.setImageResource(R.drawable.play_icon);
                    playButton.setTag("paused");
                    if (hasAudioStatus) {
                        audioStatus.pauseAnimation();
                    }
                } else {
                    imageView.setVisibility(View.GONE);
                    videoView.start();
                    playIcon.setVisibility(View.GONE);
                    // Both overlays are hidden while playing; only the play button's drawable
                    // shows the state.
                    pauseIcon.setVisibility(View.GONE);
                    playButton.setImageResource(R.drawable.pause_icon);
                    playButton.setTag("playing");
                    // putInt takes the value first and the key second.
                    listener0.activity.getAnalytics().putInt(position, "currentPlayingPosition");
                    if (hasAudioStatus) {
                        audioStatus.playAnimation();
                    }
                }
                break;
            default:
                VideoPagerAdapter listener0SDK30 = (VideoPagerAdapter) listener;
                Integer currentPlayingPositionSDK30 = (Integer) obj;
                Intrinsics.checkNotNullParameter(imageView, "$imageView");
                Intrinsics.checkNotNullParameter(videoView, "$videoView");
                Intrinsics.checkNotNullParameter(playIcon, "$playIcon");
                Intrinsics.checkNotNullParameter(pauseIcon, "$pauseIcon");
                Intrinsics.checkNotNullParameter(playButton, "$app_video_play");
                Intrinsics.checkNotNullParameter(listener0SDK30, "this$0");
                Intrinsics.checkNotNullParameter(audioStatus, "$app_audio_status");
                // This is the same test as mode 0 with its branches swapped: the playing case
                // returns early, and the pause steps below run for a null value or for any other
                // position.
                if (currentPlayingPositionSDK30 != null && currentPlayingPositionSDK30 == position) {
                    imageView.setVisibility(View.GONE);
                    videoView.start();
                    playIcon.setVisibility(View.GONE);
                    pauseIcon.setVisibility(View.GONE);
                    playButton.setImageResource(R.drawable.pause_icon);
                    playButton.setTag("playing");
                    // This mode stores into getAnalytics(), the store that the non-zero modes of
                    // the other observers read.
                    listener0SDK30.activity.getAnalytics().putInt(position, "currentPlayingPosition");
                    if (hasAudioStatus) {
                        audioStatus.playAnimation();
                    }
                    return;
                }
                videoView.pause();
                videoView.seekTo(1);
                playIcon.setVisibility(View.VISIBLE);
                pauseIcon.setVisibility(View.GONE);
                playButton.setImageResource(R.drawable.play_icon);
                playButton.setTag("paused");
                if (hasAudioStatus) {
                    audioStatus.pauseAnimation();
                }
                break;
        }
    }
}
