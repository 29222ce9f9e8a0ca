/*
 * Handles taps that start or toggle a page's video. Mode 0 always starts the video, mode 1 toggles
 * between play and pause using the button's tag, and mode 2 only hides the play icon and starts
 * the video. When a video starts in modes 0 and 1, the page stores its position under
 * "currentPlayingPosition" in the activity's analytics store, which the observers compare against.
 * The playing and paused states are told apart by the "playing" and "paused" tags that
 * PauseClickListener, PlayPauseObserver and VideoCompletionListener also write.
 */
package app.videos.pager;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.internal.Intrinsics;

import recover.deleted.messages.messagesrestore.R;

/**
 * Click handler for a video row. The first two constructors differ only in parameter order: the
 * first yields mode 1 (play/pause toggle), the second mode 0 (start only).
 */
public final class VideoClickListener implements View.OnClickListener {

    /**
     * 2 runs the start-only branch, 0 the start branch with bookkeeping, and any other value the
     * toggle branch.
     */
    public final int mode;
    public final ImageView imageView;
    public final VideoView videoView;
    public final ImageView playIcon;
    public final ImageView pauseIcon;
    public final ImageView playButton;
    public final VideosPageAdapter listener;
    public final int position;
    public final boolean hasAudioStatus;
    public final LottieAnimationView audioStatus;

    /**
     * Callers of this constructor must pass the toggle button as playIcon and the play overlay as
     * playButton, which is why the toggle branch checks them under swapped labels.
     */
    public VideoClickListener(ImageView imageView, ImageView playIcon, VideoView videoView, ImageView pauseIcon, ImageView playButton, boolean hasAudioStatus, LottieAnimationView audioStatus, VideosPageAdapter listener, int position) {
        mode = 1;
        this.imageView = imageView;
        this.playIcon = playIcon;
        this.videoView = videoView;
        this.pauseIcon = pauseIcon;
        this.playButton = playButton;
        this.hasAudioStatus = hasAudioStatus;
        this.audioStatus = audioStatus;
        this.listener = listener;
        this.position = position;
    }

    public VideoClickListener(ImageView imageView, VideoView videoView, ImageView playIcon, ImageView pauseIcon, ImageView playButton, VideosPageAdapter listener, int position, boolean hasAudioStatus, LottieAnimationView audioStatus) {
        mode = 0;
        this.imageView = imageView;
        this.videoView = videoView;
        this.playIcon = playIcon;
        this.pauseIcon = pauseIcon;
        this.playButton = playButton;
        this.listener = listener;
        this.position = position;
        this.hasAudioStatus = hasAudioStatus;
        this.audioStatus = audioStatus;
    }

    /**
     * Mode 2 (the older pager's play button): hides playIcon and starts videoView.
     */
    public VideoClickListener(int mode, ImageView playIcon, VideoView videoView) {
        this.mode = mode;
        this.playIcon = playIcon;
        this.videoView = videoView;
        // Everything except playIcon and videoView stays null, so this constructor needs mode 2.
        // Any other mode reaches a branch whose null checks throw.
        this.imageView = this.pauseIcon = this.playButton = null;
        this.listener = null;
        this.position = 0;
        this.hasAudioStatus = false;
        this.audioStatus = null;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 2:
                playIcon.setVisibility(View.GONE);
                videoView.start();
                break;
            case 0:
                Intrinsics.checkNotNullParameter(imageView, "$imageView");
                Intrinsics.checkNotNullParameter(videoView, "$videoView");
                Intrinsics.checkNotNullParameter(playIcon, "$playIcon");
                Intrinsics.checkNotNullParameter(pauseIcon, "$pauseIcon");
                Intrinsics.checkNotNullParameter(playButton, "$app_video_play");
                Intrinsics.checkNotNullParameter(listener, "this$0");
                Intrinsics.checkNotNullParameter(audioStatus, "$app_audio_status");
                // Hiding imageView, the thumbnail over the video, makes the playing video visible.
                imageView.setVisibility(View.GONE);
                videoView.start();
                playIcon.setVisibility(View.GONE);
                // In this mode the pause icon is shown while playing, whereas PlayPauseObserver
                // hides it when it starts a page.
                pauseIcon.setVisibility(View.VISIBLE);
                playButton.setImageResource(R.drawable.pause_icon);
                playButton.setTag("playing");
                // This records this page as the one playing, so the observers act on this
                // position.
                listener.activity.getAnalytics().putInt(position, "currentPlayingPosition");
                if (hasAudioStatus) {
                    audioStatus.playAnimation();
                }
                break;
            default:
                // In this mode playIcon is the toggle button and playButton the play overlay.
                Intrinsics.checkNotNullParameter(imageView, "$imageView");
                Intrinsics.checkNotNullParameter(playIcon, "$app_video_play");
                Intrinsics.checkNotNullParameter(videoView, "$videoView");
                Intrinsics.checkNotNullParameter(pauseIcon, "$pauseIcon");
                Intrinsics.checkNotNullParameter(playButton, "$playIcon");
                Intrinsics.checkNotNullParameter(audioStatus, "$app_audio_status");
                Intrinsics.checkNotNullParameter(listener, "this$0");
                imageView.setVisibility(View.GONE);
                // areEqual treats a null tag as not equal, so an untagged button counts as paused.
                // For example, the first tap starts the video and sets the tag to "playing", and
                // the second tap pauses it.
                if (Intrinsics.areEqual(playIcon.getTag(), "playing")) {
                    videoView.pause();
                    playIcon.setImageResource(R.drawable.play_icon);
                    playIcon.setTag("paused");
                    pauseIcon.setVisibility(View.GONE);
                    playButton.setVisibility(View.VISIBLE);
                    if (hasAudioStatus) {
                        audioStatus.pauseAnimation();
                    }
                } else {
                    videoView.start();
                    playIcon.setImageResource(R.drawable.pause_icon);
                    playIcon.setTag("playing");
                    playButton.setVisibility(View.GONE);
                    pauseIcon.setVisibility(View.VISIBLE);
                    // The position is only stored when starting; pausing leaves the last stored
                    // position as it was.
                    listener.activity.getAnalytics().putInt(position, "currentPlayingPosition");
                    if (hasAudioStatus) {
                        audioStatus.playAnimation();
                    }
                }
                break;
        }
    }
}
