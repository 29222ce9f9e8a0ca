/*
 * Drives a loading spinner from a MediaPlayer's info events, hiding or showing the ProgressBar
 * given at construction according to the chosen mode. Modes 0 and 1 only ever hide it, while mode
 * 2 and every other value also show it again when buffering starts.
 */
package app.adapter;

import android.media.MediaPlayer;
import android.widget.ProgressBar;

import kotlin.jvm.internal.Intrinsics;

public final class BufferingVisibilityListener implements MediaPlayer.OnInfoListener {

    /**
     * Selects the branch in onInfo; 0 and 1 behave alike, as do 2 and any other value.
     */
    public final int mode;
    public final ProgressBar progressBar;

    public BufferingVisibilityListener(ProgressBar progressBar, int mode) {
        this.mode = mode;
        this.progressBar = progressBar;
    }

    /**
     * Returns false on every path, so under the platform's listener contract the event is reported
     * as not handled.
     */
    @Override // android.media.MediaPlayer.OnInfoListener
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        int mode = this.mode;
        ProgressBar progressBar = this.progressBar;
        switch (mode) {
            case 0:
                // A null progress bar is only rejected here, with a NullPointerException on the
                // first info event, not at construction.
                Intrinsics.checkNotNullParameter(progressBar, "$app_video_loading");
                // In this mode rendering start, buffering start and buffering end all hide the
                // spinner, so it never reappears once it is gone.
                if (what != MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && what != MediaPlayer.MEDIA_INFO_BUFFERING_START && what != MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    return false;
                }
                progressBar.setVisibility(8);
                return false;
            case 1:
                Intrinsics.checkNotNullParameter(progressBar, "$app_video_loading");
                if (what != MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && what != MediaPlayer.MEDIA_INFO_BUFFERING_START && what != MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    return false;
                }
                progressBar.setVisibility(8);
                return false;
            case 2:
                Intrinsics.checkNotNullParameter(progressBar, "$app_video_loading");
                // Example in this mode: BUFFERING_START makes the spinner visible and returns at
                // once; BUFFERING_END or code 3 falls through to hide it; any other code leaves it
                // untouched.
                if (what != 3) {
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        progressBar.setVisibility(0);
                        return false;
                    }
                    if (what != MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        return false;
                    }
                }
                progressBar.setVisibility(8);
                return false;
            default:
                Intrinsics.checkNotNullParameter(progressBar, "$app_video_loading");
                if (what != 3) {
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        progressBar.setVisibility(0);
                        return false;
                    }
                    if (what != MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        return false;
                    }
                }
                progressBar.setVisibility(8);
                return false;
        }
    }
}
