/*
 * Pauses or resumes one pager page in response to a shared Boolean LiveData signal. Mode 0 pauses
 * the page and saves its playback position into the view model's pageIndex; any other mode seeks
 * back to that saved pageIndex and starts playback, but only once a purchase is recorded. Either
 * way the page acts only if it is the one stored as "currentPlayingPosition" in the adapter's tiny
 * database, which PlayPauseClickListener writes.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.VideoView;

import androidx.lifecycle.Observer;

import app.ads.AdsManager;
import kotlin.jvm.internal.Intrinsics;
import app.viewmodel.PremiumViewModel;

import recover.deleted.messages.messagesrestore.R;

public final class PlaybackStateObserver implements Observer {

    /**
     * 0 selects pause handling and any other value resume handling; unlike the click listeners,
     * the mode is passed in directly.
     */
    public final int mode;
    public final VideoPageAdapter adapter;
    public final int position;
    public final VideoView videoView;
    public final ImageView primaryIcon;
    public final ImageView secondaryIcon;
    public final ImageView playButton;

    public PlaybackStateObserver(VideoPageAdapter videoPageAdapter, int position, VideoView videoView, ImageView primaryIcon, ImageView secondaryIcon, ImageView playButton, int mode) {
        this.mode = mode;
        this.adapter = videoPageAdapter;
        this.position = position;
        this.videoView = videoView;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.playButton = playButton;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int mode = this.mode;
        int position = this.position;
        ImageView playButton = this.playButton;
        ImageView secondaryIcon = this.secondaryIcon;
        ImageView primaryIcon = this.primaryIcon;
        VideoView videoView = this.videoView;
        VideoPageAdapter videoPageAdapter = this.adapter;
        switch (mode) {
            case 0:
                Boolean paused = (Boolean) obj;
                Intrinsics.checkNotNullParameter(videoPageAdapter, "this$0");
                AdsManager adsManager = videoPageAdapter.adsManager;
                Intrinsics.checkNotNullParameter(videoView, "$videoView");
                Intrinsics.checkNotNullParameter(primaryIcon, "$playIcon");
                Intrinsics.checkNotNullParameter(secondaryIcon, "$pauseIcon");
                Intrinsics.checkNotNullParameter(playButton, "$app_video_play");
                // Exceptions, including a NullPointerException from a null signal, are caught and
                // only logged.
                try {
                    Intrinsics.checkNotNull(paused);
                    // The stored position is read twice, once to rule out -1 and once to compare.
                    // Example: stored 2 with position 2 pauses; stored 3 leaves page 2 alone;
                    // stored -1 matches no page.
                    if (paused.booleanValue() && adsManager.tinyDb.getInt("currentPlayingPosition") != -1 && adsManager.tinyDb.getInt("currentPlayingPosition") == position) {
                        videoView.pause();
                        // pageIndex is shared through the view model, so a later resume on any
                        // page seeks to the position saved by the last pause.
                        videoPageAdapter.premiumViewModel.pageIndex = videoView.getCurrentPosition();
                        primaryIcon.setVisibility(0);
                        secondaryIcon.setVisibility(8);
                        playButton.setImageResource(R.drawable.play_icon);
                        playButton.setTag("paused");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                Boolean resumed = (Boolean) obj;
                Intrinsics.checkNotNullParameter(videoPageAdapter, "this$0");
                AdsManager resumeAdsManager = videoPageAdapter.adsManager;
                PremiumViewModel premiumViewModel = videoPageAdapter.premiumViewModel;
                Intrinsics.checkNotNullParameter(videoView, "$videoView");
                Intrinsics.checkNotNullParameter(primaryIcon, "$imageView");
                Intrinsics.checkNotNullParameter(secondaryIcon, "$playIcon");
                Intrinsics.checkNotNullParameter(playButton, "$app_video_play");
                try {
                    // A null hasPurchased value throws inside the try and is logged, so resume is
                    // skipped; false skips it as well.
                    Object purchased = premiumViewModel.hasPurchased.getValue();
                    Intrinsics.checkNotNull(purchased);
                    if (((Boolean) purchased).booleanValue()) {
                        Intrinsics.checkNotNull(resumed);
                        if (resumed.booleanValue() && resumeAdsManager.tinyDb.getInt("currentPlayingPosition") != -1 && resumeAdsManager.tinyDb.getInt("currentPlayingPosition") == position) {
                            // Seeks before starting so playback continues from where the pause
                            // left it.
                            videoView.seekTo(premiumViewModel.pageIndex);
                            videoView.start();
                            primaryIcon.setVisibility(8);
                            secondaryIcon.setVisibility(8);
                            playButton.setImageResource(R.drawable.pause_icon);
                            playButton.setTag("playing");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
