/*
 * Logs a MediaPlayer error with its what and extra codes and hides the loading spinner, so the
 * page doesn't spin forever after a failed load. The mode only selects the log tag.
 */
package app.videos.pager;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import kotlin.jvm.internal.Intrinsics;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {

    public final int mode;
    public final ProgressBar loadingView;

    public VideoErrorListener(ProgressBar loadingView, int mode) {
        this.mode = mode;
        this.loadingView = loadingView;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(loadingView, "$app_video_loading");
                // what and extra are MediaPlayer's error and detail codes.
                Log.e("VideoPagerAdapter", "Error playing video: " + what + ", " + extra);
                loadingView.setVisibility(View.GONE);
                // Returning false reports the error as unhandled, so the player goes on to its
                // default error handling, which on Android includes calling the completion
                // listener.
                return false;
            default:
                Intrinsics.checkNotNullParameter(loadingView, "$app_video_loading");
                Log.e("VideoPagerAdapterSDK30", "Error playing video: " + what + ", " + extra);
                loadingView.setVisibility(View.GONE);
                return false;
        }
    }
}
