/*
 * Handles taps on a video page's play controls, with one of two behaviours chosen by the
 * constructor that built it. Mode 0 only starts playback; mode 1 toggles between playing and
 * paused. The play button's tag ("playing" or "paused") is the state the toggle reads and both of
 * its branches write, so it has to stay in step with the video. Starting playback hides the image
 * view, shows the pause icon and saves the page position under "currentPlayingPosition" through
 * the activity's analytics. It also runs the audio-status animation when that is enabled.
 */
package app.videos.pager;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.airbnb.lottie.LottieAnimationView;
import kotlin.jvm.internal.Intrinsics;

import recover.deleted.messages.messagesrestore.R;

public final class PlayPauseClickListener implements View.OnClickListener {

    public final ImageView imageView;

    public final VideoView videoView;

    public final ImageView pauseIcon;

    public final ImageView playIcon;

    public final boolean audioStatusEnabled;

    public final VideoPagerAdapter owner;

    public final int position;

    public final LottieAnimationView audioStatus;

    public final ImageView playButton;

    /**
     * The first constructor sets 0 and the second sets 1. Any value other than 0 takes the toggle
     * path.
     */
    public final int mode;

    /**
     * Builds the start-only listener. The two constructors differ only in the type order of their
     * parameters, so the order of the arguments at the call site selects the mode.
     */
    public PlayPauseClickListener(ImageView imageView, VideoView videoView, ImageView playIcon, ImageView pauseIcon, ImageView playButton, VideoPagerAdapter owner, int position, boolean audioStatusEnabled, LottieAnimationView audioStatus) {
        super();
        this.mode = 0;
        this.imageView = imageView;
        this.videoView = videoView;
        this.playButton = playButton;
        this.pauseIcon = pauseIcon;
        this.playIcon = playIcon;
        this.owner = owner;
        this.position = position;
        this.audioStatusEnabled = audioStatusEnabled;
        this.audioStatus = audioStatus;
    }

    /**
     * Builds the toggle listener (mode 1).
     */
    public PlayPauseClickListener(ImageView imageView, ImageView playButton, VideoView videoView, ImageView pauseIcon, ImageView playIcon, boolean audioStatusEnabled, LottieAnimationView audioStatus, VideoPagerAdapter owner, int position) {
        super();
        this.mode = 1;
        this.imageView = imageView;
        this.playButton = playButton;
        this.videoView = videoView;
        this.pauseIcon = pauseIcon;
        this.playIcon = playIcon;
        this.audioStatusEnabled = audioStatusEnabled;
        this.audioStatus = audioStatus;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // Start playback
                ImageView imageView = this.imageView;
                VideoView videoView = this.videoView;
                ImageView playIcon = this.playIcon;
                ImageView pauseIcon = this.pauseIcon;
                ImageView playButton = this.playButton;
                VideoPagerAdapter adapter = this.owner;
                int position = this.position;
                boolean audioEnabled = this.audioStatusEnabled;
                LottieAnimationView audioStatus = this.audioStatus;
                // These checks throw if a captured view or the adapter is null, before any view is
                // changed.
                Intrinsics.checkNotNullParameter(imageView, "$imageView");
                Intrinsics.checkNotNullParameter(videoView, "$videoView");
                Intrinsics.checkNotNullParameter(playIcon, "$playIcon");
                Intrinsics.checkNotNullParameter(pauseIcon, "$pauseIcon");
                Intrinsics.checkNotNullParameter(playButton, "$app_video_play");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(audioStatus, "$app_audio_status");
                // 8 is View.GONE and 0 is View.VISIBLE. Mode 0 never reads the button's tag, so
                // every tap takes the play path.
                imageView.setVisibility(8);
                videoView.start();
                playIcon.setVisibility(8);
                pauseIcon.setVisibility(0);
                playButton.setImageResource(R.drawable.pause_icon);
                playButton.setTag("playing");
                // The position saved is the one fixed at construction, not the row's current
                // adapter position.
                adapter.activity.getAnalytics().saveInt(position, "currentPlayingPosition");
                if (audioEnabled) {
                    audioStatus.playAnimation();
                }
                break;
            }
            default: {
                // Toggle between playing and paused
                ImageView imageView = this.imageView;
                ImageView playButton = this.playButton;
                VideoView videoView = this.videoView;
                ImageView pauseIcon = this.pauseIcon;
                ImageView playIcon = this.playIcon;
                LottieAnimationView audioStatus = this.audioStatus;
                VideoPagerAdapter adapter = this.owner;
                int position = this.position;
                boolean audioEnabled = this.audioStatusEnabled;
                Intrinsics.checkNotNullParameter(imageView, "$imageView");
                Intrinsics.checkNotNullParameter(playButton, "$app_video_play");
                Intrinsics.checkNotNullParameter(videoView, "$videoView");
                Intrinsics.checkNotNullParameter(pauseIcon, "$pauseIcon");
                Intrinsics.checkNotNullParameter(playIcon, "$playIcon");
                Intrinsics.checkNotNullParameter(audioStatus, "$app_audio_status");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                imageView.setVisibility(8);
                // Any tag other than "playing", including null before the first toggle, counts as
                // paused, so the first tap starts playback.
                if (Intrinsics.areEqual(playButton.getTag(), "playing")) {
                    videoView.pause();
                    playButton.setImageResource(R.drawable.play_icon);
                    playButton.setTag("paused");
                    pauseIcon.setVisibility(8);
                    playIcon.setVisibility(0);
                    // Pausing leaves the saved position untouched. The break and the return both
                    // just end the call.
                    if (audioEnabled) {
                        audioStatus.pauseAnimation();
                        break;
                    }
                    return;
                } else {
                    videoView.start();
                    playButton.setImageResource(R.drawable.pause_icon);
                    playButton.setTag("playing");
                    playIcon.setVisibility(8);
                    pauseIcon.setVisibility(0);
                    adapter.activity.getAnalytics().saveInt(position, "currentPlayingPosition");
                    if (audioEnabled) {
                        audioStatus.playAnimation();
                    }
                }
                break;
            }
        }
    }
}
