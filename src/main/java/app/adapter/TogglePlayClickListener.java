/*
 * Toggles one pager page between playing and paused on click, using playButton's tag as the
 * current state. A "paused" tag starts the video, shows the pause icon and, for audio files, plays
 * the optional Lottie animation; any other tag pauses it and does the reverse. The tag is shared
 * with the other playback listeners, which set "paused" or "playing" on the same button.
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

public final class TogglePlayClickListener implements View.OnClickListener {

    public final ImageView imageView;
    public final ImageView playButton;
    public final VideoView videoView;
    public final ImageView playIcon;
    public final ImageView pauseIcon;
    public final VideoPageAdapter adapter;
    /**
     * Index of this page's file in the adapter's media list, needed only to tell audio apart from
     * other files.
     */
    public final int position;
    public final LottieAnimationView lottieView;

    public TogglePlayClickListener(ImageView imageView, ImageView playButton, VideoView videoView, ImageView playIcon, ImageView pauseIcon, VideoPageAdapter videoPageAdapter, int position, LottieAnimationView lottieAnimationView) {
        this.imageView = imageView;
        this.playButton = playButton;
        this.videoView = videoView;
        this.playIcon = playIcon;
        this.pauseIcon = pauseIcon;
        this.adapter = videoPageAdapter;
        this.position = position;
        this.lottieView = lottieAnimationView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MediaType audioType;
        ImageView imageView = this.imageView;
        Intrinsics.checkNotNullParameter(imageView, "$imageView");
        ImageView playButton = this.playButton;
        Intrinsics.checkNotNullParameter(playButton, "$app_video_play");
        VideoView videoView = this.videoView;
        Intrinsics.checkNotNullParameter(videoView, "$videoView");
        ImageView playIcon = this.playIcon;
        Intrinsics.checkNotNullParameter(playIcon, "$playIcon");
        ImageView pauseIcon = this.pauseIcon;
        Intrinsics.checkNotNullParameter(pauseIcon, "$pauseIcon");
        VideoPageAdapter videoPageAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(videoPageAdapter, "this$0");
        // imageView is hidden on every click, whichever way playback goes.
        imageView.setVisibility(8);
        // A button without a tag makes equals throw a NullPointerException here, before any
        // playback change.
        boolean isPaused = playButton.getTag().equals("paused");
        int position = this.position;
        LottieAnimationView lottieAnimationView = this.lottieView;
        // Example: tag "paused" starts playback and sets "playing"; the next click then sees
        // "playing" and pauses.
        if (isPaused) {
            playButton.setImageResource(R.drawable.pause_icon);
            playButton.setTag("playing");
            videoView.start();
            playIcon.setVisibility(8);
            pauseIcon.setVisibility(0);
            ArrayList files = videoPageAdapter.getMediaFiles();
            Intrinsics.checkNotNull(files);
            // Throws an IndexOutOfBoundsException when position is outside the list, after
            // playback has already started.
            String absolutePath = ((File) files.get(position)).getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
            MediaType playingType = StatusHelpersKt.getFileType(absolutePath);
            audioType = MediaType.AUDIO;
            if (playingType == audioType && lottieAnimationView != null) {
                // A null animation view is skipped, so pages without one still toggle playback.
                lottieAnimationView.playAnimation();
                return;
            }
            return;
        }
        playButton.setImageResource(R.drawable.play_icon);
        playButton.setTag("paused");
        videoView.pause();
        pauseIcon.setVisibility(8);
        playIcon.setVisibility(0);
        ArrayList pauseFiles = videoPageAdapter.getMediaFiles();
        Intrinsics.checkNotNull(pauseFiles);
        // The pause path mirrors the play path: the animation is paused only for audio files.
        String pausePath = ((File) pauseFiles.get(position)).getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(pausePath, "getAbsolutePath(...)");
        MediaType pausedType = StatusHelpersKt.getFileType(pausePath);
        audioType = MediaType.AUDIO;
        if (pausedType == audioType && lottieAnimationView != null) {
            lottieAnimationView.pauseAnimation();
        }
    }
}
