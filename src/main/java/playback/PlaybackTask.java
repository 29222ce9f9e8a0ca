package playback;

import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.PagerAdapter;

import app.videos.pager.VideoPagerAdapter;
import app.videos.pager.VideosPageAdapter;

/**
 * Runs every second once a pager page is prepared: writes the playing position into the time
 * label and the seek bar, then posts itself again. Kind 2 is a VideosPageAdapter page and kind 3
 * a VideoPagerAdapter page; each formats the time with its own adapter.
 */
public final class PlaybackTask implements Runnable {
    public final VideoView videoView;
    public final TextView currentTimeText;
    public final PagerAdapter adapter;
    public final SeekBar seekBar;
    public final Handler handler;
    public final int kind;

    public PlaybackTask(VideoView videoView, TextView currentTimeText, PagerAdapter adapter, SeekBar seekBar, Handler handler, int kind) {
        this.videoView = videoView;
        this.currentTimeText = currentTimeText;
        this.adapter = adapter;
        this.seekBar = seekBar;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // VideoView calls can throw IllegalStateException once the player is released. The catch
        // then ends the loop, as nothing is reposted.
        try {
            int position = videoView.getCurrentPosition();
            // Kind 2 formats with VideosPageAdapter, and every other kind with VideoPagerAdapter.
            currentTimeText.setText(kind == 2 ? VideosPageAdapter.formatTime(position) : VideoPagerAdapter.formatDuration(position));
            // The seek bar gets the raw position in milliseconds.
            seekBar.setProgress(position);
            // The loop ends once the player is stopped or released, or getCurrentPosition throws.
            if (videoView.isPlaying() || videoView.getDuration() != -1) {
                // Each run posts at most one follow-up one second later.
                handler.postDelayed(this, 1000L);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
