/*
 * Runs once a page's video is ready. It hides the loading spinner, sizes the seek bar to the
 * video's duration, writes the formatted duration into the end-time label, and schedules a
 * PlaybackTask on the main thread one second later. Mode 0 uses VideosPageAdapter's formatter and
 * task kind 2; any other mode uses VideoPagerAdapter's formatter and task kind 3.
 */
package app.videos.pager;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import playback.PlaybackTask;
import androidx.viewpager.widget.PagerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    /**
     * 0 selects the VideosPageAdapter path; any other value casts the owner to VideoPagerAdapter.
     */
    public final int mode;
    public final ProgressBar loadingView;
    public final SeekBar seekBar;
    public final VideoView videoView;
    public final TextView endTimeText;
    public final TextView currentTimeText;
    public final PagerAdapter listener;

    public VideoPreparedListener(ProgressBar loadingView, SeekBar seekBar, VideoView videoView, TextView endTimeText, PagerAdapter listener, TextView currentTimeText, int mode) {
        this.mode = mode;
        this.loadingView = loadingView;
        this.seekBar = seekBar;
        this.videoView = videoView;
        this.endTimeText = endTimeText;
        this.listener = listener;
        this.currentTimeText = currentTimeText;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        switch (mode) {
            case 0:
                VideosPageAdapter owner0 = (VideosPageAdapter) listener;
                Intrinsics.checkNotNullParameter(loadingView, "$app_video_loading");
                Intrinsics.checkNotNullParameter(seekBar, "$seekBar");
                Intrinsics.checkNotNullParameter(videoView, "$videoView");
                Intrinsics.checkNotNullParameter(endTimeText, "$app_video_endTime");
                Intrinsics.checkNotNullParameter(owner0, "this$0");
                Intrinsics.checkNotNullParameter(currentTimeText, "$app_video_currentTime");
                loadingView.setVisibility(View.GONE);
                // getDuration is in milliseconds, so the seek bar's range and progress are in
                // milliseconds too. For example, a 90-second clip gives a max of 90000.
                seekBar.setMax(videoView.getDuration());
                endTimeText.setText(VideosPageAdapter.formatTime(videoView.getDuration()));
                // The handler is bound to the main looper, so the task runs on the UI thread,
                // where it may touch the views.
                Handler handler = new Handler(Looper.getMainLooper());
                // The task receives the same handler, the views and the owner, and its first run
                // is delayed 1000 ms.
                handler.postDelayed(new PlaybackTask(videoView, currentTimeText, owner0, seekBar, handler, 2), 1000);
                break;
            default:
                VideoPagerAdapter owner0SDK30 = (VideoPagerAdapter) listener;
                Intrinsics.checkNotNullParameter(loadingView, "$app_video_loading");
                Intrinsics.checkNotNullParameter(seekBar, "$seekBar");
                Intrinsics.checkNotNullParameter(videoView, "$videoView");
                Intrinsics.checkNotNullParameter(endTimeText, "$app_video_endTime");
                Intrinsics.checkNotNullParameter(owner0SDK30, "this$0");
                Intrinsics.checkNotNullParameter(currentTimeText, "$app_video_currentTime");
                loadingView.setVisibility(View.GONE);
                seekBar.setMax(videoView.getDuration());
                endTimeText.setText(VideoPagerAdapter.formatDuration(videoView.getDuration()));
                Handler DurationHandler = new Handler(Looper.getMainLooper());
                // The same steps as mode 0, but with VideoPagerAdapter.formatDuration and task
                // kind 3.
                DurationHandler.postDelayed(new PlaybackTask(videoView, currentTimeText, owner0SDK30, seekBar, DurationHandler, 3), 1000);
                break;
        }
    }
}
