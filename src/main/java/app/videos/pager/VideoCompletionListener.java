/*
 * Resets a page's controls when its video plays to the end: the play icon shows, the pause icon
 * hides, the video rewinds to the first millisecond, and the button gets the play drawable with
 * the "paused" tag. The Lottie animation is paused when the page has one. Every mode value runs
 * the same steps.
 */
package app.videos.pager;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.internal.Intrinsics;

import recover.deleted.messages.messagesrestore.R;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    public final int mode;
    public final ImageView playIcon;
    public final ImageView pauseIcon;
    public final VideoView videoView;
    public final ImageView playButton;
    public final boolean hasAudioStatus;
    public final LottieAnimationView audioStatus;

    /**
     * The parameter order differs from the field order; videoView comes after playButton.
     */
    public VideoCompletionListener(int mode, ImageView playIcon, ImageView pauseIcon, ImageView playButton, VideoView videoView, LottieAnimationView audioStatus, boolean hasAudioStatus) {
        this.mode = mode;
        this.playIcon = playIcon;
        this.pauseIcon = pauseIcon;
        this.videoView = videoView;
        this.playButton = playButton;
        this.audioStatus = audioStatus;
        this.hasAudioStatus = hasAudioStatus;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(playIcon, "$playIcon");
                Intrinsics.checkNotNullParameter(pauseIcon, "$pauseIcon");
                Intrinsics.checkNotNullParameter(videoView, "$videoView");
                Intrinsics.checkNotNullParameter(playButton, "$app_video_play");
                // audioStatus is checked even when hasAudioStatus is false, so it must be
                // non-null.
                Intrinsics.checkNotNullParameter(audioStatus, "$app_audio_status");
                playIcon.setVisibility(View.VISIBLE);
                pauseIcon.setVisibility(View.GONE);
                // Seeking to the first millisecond rewinds the video without restarting it, so the
                // first frame stays on screen until the user taps play.
                videoView.seekTo(1);
                playButton.setImageResource(R.drawable.play_icon);
                // The "paused" tag makes the next tap on the toggle button start the video again
                // instead of trying to pause it.
                playButton.setTag("paused");
                if (hasAudioStatus) {
                    audioStatus.pauseAnimation();
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(playIcon, "$playIcon");
                Intrinsics.checkNotNullParameter(pauseIcon, "$pauseIcon");
                Intrinsics.checkNotNullParameter(videoView, "$videoView");
                Intrinsics.checkNotNullParameter(playButton, "$app_video_play");
                Intrinsics.checkNotNullParameter(audioStatus, "$app_audio_status");
                playIcon.setVisibility(View.VISIBLE);
                pauseIcon.setVisibility(View.GONE);
                videoView.seekTo(1);
                playButton.setImageResource(R.drawable.play_icon);
                playButton.setTag("paused");
                if (hasAudioStatus) {
                    audioStatus.pauseAnimation();
                }
                break;
        }
    }
}
