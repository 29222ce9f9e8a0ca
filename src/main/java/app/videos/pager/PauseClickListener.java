/*
 * Pauses a page's video when its pause control is tapped, then swaps the overlays so the play icon
 * shows and the pause icon hides. It sets the play button to the play drawable and tags it
 * "paused", and it halts the Lottie audio animation when the page has one. Every mode value runs
 * the same steps.
 */
package app.videos.pager;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.internal.Intrinsics;

import recover.deleted.messages.messagesrestore.R;

public final class PauseClickListener implements View.OnClickListener {

    /**
     * Any value other than 0 takes the default branch, whose steps match branch 0 one for one.
     */
    public final int mode;
    public final VideoView videoView;
    public final ImageView pauseIcon;
    public final ImageView playIcon;
    public final ImageView playButton;
    public final boolean hasAudioStatus;
    public final LottieAnimationView audioStatus;

    /**
     * The parameter order differs from the field order: mode comes first and hasAudioStatus last,
     * so callers must pass the views in this order.
     */
    public PauseClickListener(int mode, ImageView pauseIcon, ImageView playIcon, ImageView playButton, VideoView videoView, LottieAnimationView audioStatus, boolean hasAudioStatus) {
        this.mode = mode;
        this.videoView = videoView;
        this.pauseIcon = pauseIcon;
        this.playIcon = playIcon;
        this.playButton = playButton;
        this.audioStatus = audioStatus;
        this.hasAudioStatus = hasAudioStatus;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // Each check throws a NullPointerException carrying the quoted label, so
                // audioStatus must be non-null even when hasAudioStatus is false.
                Intrinsics.checkNotNullParameter(videoView, "$videoView");
                Intrinsics.checkNotNullParameter(pauseIcon, "$pauseIcon");
                Intrinsics.checkNotNullParameter(playIcon, "$playIcon");
                Intrinsics.checkNotNullParameter(playButton, "$app_video_play");
                Intrinsics.checkNotNullParameter(audioStatus, "$app_audio_status");
                videoView.pause();
                pauseIcon.setVisibility(View.GONE);
                playIcon.setVisibility(View.VISIBLE);
                playButton.setImageResource(R.drawable.play_icon);
                // The "paused" tag is what VideoClickListener's toggle mode reads, so its next tap
                // on this button starts the video instead of pausing it.
                playButton.setTag("paused");
                if (hasAudioStatus) {
                    audioStatus.pauseAnimation();
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(videoView, "$videoView");
                Intrinsics.checkNotNullParameter(pauseIcon, "$pauseIcon");
                Intrinsics.checkNotNullParameter(playIcon, "$playIcon");
                Intrinsics.checkNotNullParameter(playButton, "$app_video_play");
                Intrinsics.checkNotNullParameter(audioStatus, "$app_audio_status");
                videoView.pause();
                pauseIcon.setVisibility(View.GONE);
                playIcon.setVisibility(View.VISIBLE);
                playButton.setImageResource(R.drawable.play_icon);
                playButton.setTag("paused");
                if (hasAudioStatus) {
                    audioStatus.pauseAnimation();
                }
                break;
        }
    }
}
