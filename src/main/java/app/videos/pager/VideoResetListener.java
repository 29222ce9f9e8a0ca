/*
 * Resets a page when its video ends: the play icon shows again and the video rewinds to the first
 * millisecond. No mode is involved and no button tag is changed.
 */
package app.videos.pager;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import kotlin.jvm.internal.Intrinsics;

public final class VideoResetListener implements MediaPlayer.OnCompletionListener {

    public final ImageView playIcon;
    public final VideoView videoView;

    public VideoResetListener(ImageView playIcon, VideoView videoView) {
        this.playIcon = playIcon;
        this.videoView = videoView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Intrinsics.checkNotNullParameter(playIcon, "$playIcon");
        Intrinsics.checkNotNullParameter(videoView, "$videoView");
        playIcon.setVisibility(View.VISIBLE);
        // Seeking to 1 ms rather than stopping keeps the first frame visible.
        videoView.seekTo(1);
    }
}
