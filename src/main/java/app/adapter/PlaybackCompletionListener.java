/*
 * Resets one pager page when its media finishes playing. It shows the play icon, hides the pause
 * icon, marks playButton "paused" so the next toggle starts playback, and brings back the bottom
 * controls and overlay. For audio files it also pauses the optional Lottie animation.
 */
package app.adapter;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.util.ArrayList;

import recover.deleted.messages.messagesrestore.R;

import app.media.StatusHelpersKt;
import kotlin.jvm.internal.Intrinsics;
import app.types.MediaType;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public final ImageView playIcon;
    public final ImageView pauseIcon;
    public final VideoView videoView;
    public final ImageView playButton;
    public final ImageView simpleTag;
    public final ConstraintLayout bottomBox;
    public final View overlayView;
    public final VideoPageAdapter adapter;
    /**
     * Index of this page's file in the adapter's media list, used only to decide whether the
     * finished file is audio.
     */
    public final int position;
    public final LottieAnimationView lottieView;

    public PlaybackCompletionListener(ImageView playIcon, ImageView pauseIcon, VideoView videoView, ImageView playButton, ImageView simpleTag, ConstraintLayout constraintLayout, View view, VideoPageAdapter videoPageAdapter, int position, LottieAnimationView lottieAnimationView) {
        this.playIcon = playIcon;
        this.pauseIcon = pauseIcon;
        this.videoView = videoView;
        this.playButton = playButton;
        this.simpleTag = simpleTag;
        this.bottomBox = constraintLayout;
        this.overlayView = view;
        this.adapter = videoPageAdapter;
        this.position = position;
        this.lottieView = lottieAnimationView;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        ImageView playIcon = this.playIcon;
        // Each captured reference is checked on completion, so a null view throws here rather than
        // at construction.
        Intrinsics.checkNotNullParameter(playIcon, "$playIcon");
        ImageView pauseIcon = this.pauseIcon;
        Intrinsics.checkNotNullParameter(pauseIcon, "$pauseIcon");
        VideoView videoView = this.videoView;
        Intrinsics.checkNotNullParameter(videoView, "$videoView");
        ImageView playButton = this.playButton;
        Intrinsics.checkNotNullParameter(playButton, "$app_video_play");
        ImageView simpleTag = this.simpleTag;
        Intrinsics.checkNotNullParameter(simpleTag, "$simpleTag");
        ConstraintLayout constraintLayout = this.bottomBox;
        Intrinsics.checkNotNullParameter(constraintLayout, "$app_video_bottom_box");
        View view = this.overlayView;
        Intrinsics.checkNotNullParameter(view, "$viewOverlayFullScreen");
        VideoPageAdapter videoPageAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(videoPageAdapter, "this$0");
        playIcon.setVisibility(0);
        pauseIcon.setVisibility(8);
        // Moves playback back to 1 ms, so a later start plays from the beginning instead of the
        // end.
        videoView.seekTo(1);
        playButton.setImageResource(R.drawable.play_icon);
        playButton.setTag("paused");
        // Setting "unlocked" lets FullScreenToggleListener and FullScreenObserver act on this page
        // again, since both do nothing without that tag.
        simpleTag.setTag("unlocked");
        // Shows the controls and overlay regardless of the current full-screen state.
        constraintLayout.setVisibility(0);
        view.setVisibility(0);
        ArrayList files = videoPageAdapter.getMediaFiles();
        Intrinsics.checkNotNull(files);
        // Throws an IndexOutOfBoundsException if position is outside the list.
        String absolutePath = ((File) files.get(this.position)).getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
        if (StatusHelpersKt.getFileType(absolutePath) == MediaType.AUDIO) {
            LottieAnimationView lottieAnimationView = this.lottieView;
            if (lottieAnimationView != null) {
                lottieAnimationView.pauseAnimation();
            }
        }
    }
}
