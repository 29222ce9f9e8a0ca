/*
 * Handles a click that either pauses or starts playback on one pager page, chosen by the
 * constructor that built it: the first sets mode 0 (pause) and the second mode 1 (play). Both
 * update the icon pair and set playButton's image and its "paused" or "playing" tag, which
 * TogglePlayClickListener reads on its next click. For an audio file, judged by the path of the
 * adapter's media file at position, the optional Lottie animation is paused or played alongside.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.util.ArrayList;

import recover.deleted.messages.messagesrestore.R;

import app.media.StatusHelpersKt;
import kotlin.jvm.internal.Intrinsics;
import app.types.MediaType;

public final class PlayPauseClickListener implements View.OnClickListener {

    /**
     * 0 from the first constructor, 1 from the second; the default branch serves mode 1.
     */
    public final int mode;
    public final VideoView videoView;
    public final ImageView primaryIcon;
    public final ImageView secondaryIcon;
    public final ImageView playButton;
    public final VideoPageAdapter adapter;
    /**
     * Index into the adapter's media file list; it must be in range, or get throws an
     * IndexOutOfBoundsException.
     */
    public final int position;
    /**
     * May be null; the animation calls are skipped then.
     */
    public final LottieAnimationView lottieView;

    public PlayPauseClickListener(VideoView videoView, ImageView primaryIcon, ImageView secondaryIcon, ImageView playButton, VideoPageAdapter videoPageAdapter, int position, LottieAnimationView lottieAnimationView) {
        this.mode = 0;
        this.videoView = videoView;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.playButton = playButton;
        this.adapter = videoPageAdapter;
        this.position = position;
        this.lottieView = lottieAnimationView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MediaType audioType;
        int mode = this.mode;
        LottieAnimationView lottieAnimationView = this.lottieView;
        int position = this.position;
        VideoPageAdapter videoPageAdapter = this.adapter;
        VideoView videoView = this.videoView;
        ImageView playButton = this.playButton;
        ImageView secondaryIcon = this.secondaryIcon;
        ImageView primaryIcon = this.primaryIcon;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(videoView, "$videoView");
                Intrinsics.checkNotNullParameter(primaryIcon, "$playIcon");
                Intrinsics.checkNotNullParameter(secondaryIcon, "$pauseIcon");
                Intrinsics.checkNotNullParameter(playButton, "$app_video_play");
                Intrinsics.checkNotNullParameter(videoPageAdapter, "this$0");
                videoView.pause();
                primaryIcon.setVisibility(0);
                secondaryIcon.setVisibility(8);
                playButton.setImageResource(R.drawable.play_icon);
                playButton.setTag("paused");
                // The file list is fetched again on each click, so it reflects the adapter's
                // current list; a null list throws from checkNotNull.
                ArrayList files = videoPageAdapter.getMediaFiles();
                Intrinsics.checkNotNull(files);
                String absolutePath = ((File) files.get(position)).getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                MediaType pausedType = StatusHelpersKt.getFileType(absolutePath);
                audioType = MediaType.AUDIO;
                // Only audio files drive the animation; other file types leave it as it is.
                if (pausedType == audioType && lottieAnimationView != null) {
                    lottieAnimationView.pauseAnimation();
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(primaryIcon, "$imageView");
                Intrinsics.checkNotNullParameter(secondaryIcon, "$playIcon");
                Intrinsics.checkNotNullParameter(playButton, "$app_video_play");
                Intrinsics.checkNotNullParameter(videoView, "$videoView");
                Intrinsics.checkNotNullParameter(videoPageAdapter, "this$0");
                primaryIcon.setVisibility(8);
                secondaryIcon.setVisibility(8);
                playButton.setImageResource(R.drawable.pause_icon);
                playButton.setTag("playing");
                videoView.start();
                // Records this page as the one playing under "currentPlayingPosition";
                // PlaybackStateObserver pauses or resumes a page only when this stored value
                // equals its own position.
                videoPageAdapter.adsManager.tinyDb.putInt(position, "currentPlayingPosition");
                ArrayList playFiles = videoPageAdapter.getMediaFiles();
                Intrinsics.checkNotNull(playFiles);
                String playPath = ((File) playFiles.get(position)).getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(playPath, "getAbsolutePath(...)");
                MediaType playingType = StatusHelpersKt.getFileType(playPath);
                audioType = MediaType.AUDIO;
                if (playingType == audioType && lottieAnimationView != null) {
                    lottieAnimationView.playAnimation();
                }
                break;
        }
    }

    /**
     * Sets mode 1; its first parameters come in a different order from the first constructor's.
     */
    public PlayPauseClickListener(ImageView primaryIcon, ImageView secondaryIcon, ImageView playButton, VideoView videoView, VideoPageAdapter videoPageAdapter, int position, LottieAnimationView lottieAnimationView) {
        this.mode = 1;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.playButton = playButton;
        this.videoView = videoView;
        this.adapter = videoPageAdapter;
        this.position = position;
        this.lottieView = lottieAnimationView;
    }
}
