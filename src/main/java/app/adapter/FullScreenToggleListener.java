/*
 * Toggles a video page between normal and full-screen layout on click, with the current state held
 * as the "normal" or "full" tag on mainLayout. The constructor used fixes the mode: the first, for
 * VideoPageAdapter, sets mode 0; the second, for VideosPageAdapter, sets mode 1, which the default
 * branch handles. Nothing changes unless simpleTag carries the "unlocked" tag. Entering full
 * screen hides the bottom controls, overlay and the current play or pause icon and sets
 * loadingFlag true; leaving restores them, sets it false and restarts the owning activity's
 * periodic timer.
 */
package app.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.PagerAdapter;

import app.ads.AdsManager;
import app.callbacks.ActivityPollTask;
import kotlin.jvm.internal.Intrinsics;
import app.videos.pager.VideosPageAdapter;
import app.viewmodel.PremiumViewModel;

import java.util.Timer;

import recover.deleted.messages.messagesrestore.view.activities.ShowImagePlusVideoListActivity;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivity;

public final class FullScreenToggleListener implements View.OnClickListener {

    /**
     * Either 0 or 1, fixed by the constructor; it decides which adapter type owner is cast to, so
     * the pairing set in each constructor must be kept.
     */
    public final int mode;
    public final ImageView simpleTag;
    public final RelativeLayout mainLayout;
    public final ConstraintLayout bottomBox;
    public final VideoView videoView;
    public final ImageView pauseIcon;
    public final ImageView playIcon;
    public final View overlayView;
    /**
     * Held as the common PagerAdapter supertype so one field serves both adapter kinds.
     */
    public final PagerAdapter owner;

    public FullScreenToggleListener(ImageView simpleTag, VideoView videoView, ImageView pauseIcon, ImageView playIcon, RelativeLayout relativeLayout, ConstraintLayout constraintLayout, VideoPageAdapter videoPageAdapter, View view) {
        this.mode = 0;
        this.simpleTag = simpleTag;
        this.videoView = videoView;
        this.pauseIcon = pauseIcon;
        this.playIcon = playIcon;
        this.mainLayout = relativeLayout;
        this.bottomBox = constraintLayout;
        this.owner = videoPageAdapter;
        this.overlayView = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Boolean fullScreen;
        MutableLiveData loadingFlag;
        Boolean flagValue;
        int mode = this.mode;
        View overlayView = this.overlayView;
        ImageView playIcon = this.playIcon;
        ImageView pauseIcon = this.pauseIcon;
        VideoView videoView = this.videoView;
        View bottomBox = this.bottomBox;
        View mainLayout = this.mainLayout;
        View simpleTag = this.simpleTag;
        PagerAdapter owner = this.owner;
        switch (mode) {
            case 0:
                VideoPageAdapter videoPageAdapter = (VideoPageAdapter) owner;
                Intrinsics.checkNotNullParameter(simpleTag, "$simpleTag");
                Intrinsics.checkNotNullParameter(videoView, "$videoView");
                Intrinsics.checkNotNullParameter(pauseIcon, "$pauseIcon");
                Intrinsics.checkNotNullParameter(playIcon, "$playIcon");
                Intrinsics.checkNotNullParameter(mainLayout, "$main_layout");
                Intrinsics.checkNotNullParameter(bottomBox, "$app_video_bottom_box");
                Intrinsics.checkNotNullParameter(videoPageAdapter, "this$0");
                Intrinsics.checkNotNullParameter(overlayView, "$viewOverlayFullScreen");
                Log.d("Check", "instantiateItem: touch click");
                // Uses equals on the tag itself, so in this mode a page whose simpleTag or
                // mainLayout has no tag throws a NullPointerException, unlike mode 1, which
                // compares with the null-safe Intrinsics.areEqual.
                if (simpleTag.getTag().equals("unlocked")) {
                    // While playing, the pause icon is shown first; the enter branch below hides
                    // it again and the leave branch keeps it shown.
                    if (videoView.isPlaying()) {
                        pauseIcon.setVisibility(0);
                        playIcon.setVisibility(8);
                    }
                    // Any tag other than "normal", including "full", counts as full screen, so the
                    // click leaves it.
                    boolean isNormal = mainLayout.getTag().equals("normal");
                    AdsManager adsManager = videoPageAdapter.adsManager;
                    PremiumViewModel premiumViewModel = videoPageAdapter.premiumViewModel;
                    if (isNormal) {
                        Log.d("Check", "instantiateItem: touch click if");
                        mainLayout.setTag("full");
                        bottomBox.setVisibility(8);
                        // loadingFlag is set true on entering and false on leaving, so observers
                        // of the view model see each layout change.
                        premiumViewModel.loadingFlag.setValue(Boolean.TRUE);
                        // Only mode 0 records the state in the tiny database, under the key
                        // "fullScreenMode"; mode 1 does not write it.
                        adsManager.tinyDb.putBoolean("fullScreenMode", true);
                        if (videoView.isPlaying()) {
                            pauseIcon.setVisibility(8);
                        } else {
                            playIcon.setVisibility(8);
                        }
                        fullScreen = Boolean.TRUE;
                    } else {
                        Log.d("Check", "instantiateItem: touch click else");
                        mainLayout.setTag("normal");
                        bottomBox.setVisibility(0);
                        premiumViewModel.loadingFlag.setValue(Boolean.FALSE);
                        adsManager.tinyDb.putBoolean("fullScreenMode", false);
                        if (videoView.isPlaying()) {
                            pauseIcon.setVisibility(0);
                        } else {
                            playIcon.setVisibility(0);
                        }
                        // The scheduler is cancelled and replaced rather than reused, because a
                        // cancelled java.util.Timer rejects new tasks; scheduleTimer is called
                        // only after the new Timer is assigned.
                        ShowImagePlusVideoListActivity showImagePlusVideoListActivity = videoPageAdapter.activity;
                        showImagePlusVideoListActivity.isAdReady = false;
                        showImagePlusVideoListActivity.scheduler.cancel();
                        showImagePlusVideoListActivity.scheduler = new Timer();
                        showImagePlusVideoListActivity.scheduleTimer();
                        fullScreen = Boolean.FALSE;
                    }
                    // The overlay follows the new state: hidden in full screen, visible in the
                    // normal layout.
                    overlayView.setVisibility(fullScreen.booleanValue() ? 8 : 0);
                    break;
                }
                break;
            default:
                // Reached for mode 1, which only the second constructor sets.
                VideosPageAdapter videosPageAdapter = (VideosPageAdapter) owner;
                Intrinsics.checkNotNullParameter(simpleTag, "$simpleTag");
                Intrinsics.checkNotNullParameter(mainLayout, "$main_layout");
                Intrinsics.checkNotNullParameter(bottomBox, "$app_video_bottom_box");
                Intrinsics.checkNotNullParameter(videoView, "$videoView");
                Intrinsics.checkNotNullParameter(pauseIcon, "$pauseIcon");
                Intrinsics.checkNotNullParameter(playIcon, "$playIcon");
                Intrinsics.checkNotNullParameter(overlayView, "$viewOverlayFullScreen");
                Intrinsics.checkNotNullParameter(videosPageAdapter, "this$0");
                if (Intrinsics.areEqual(simpleTag.getTag(), "unlocked")) {
                    if (Intrinsics.areEqual(mainLayout.getTag(), "normal")) {
                        mainLayout.setTag("full");
                        bottomBox.setVisibility(8);
                        if (videoView.isPlaying()) {
                            pauseIcon.setVisibility(8);
                        } else {
                            playIcon.setVisibility(8);
                        }
                        // Here the overlay is set inside each branch, and only loadingFlag is
                        // applied after the branches.
                        overlayView.setVisibility(8);
                        loadingFlag = videosPageAdapter.viewModel.loadingFlag;
                        flagValue = Boolean.TRUE;
                    } else {
                        mainLayout.setTag("normal");
                        bottomBox.setVisibility(0);
                        if (videoView.isPlaying()) {
                            pauseIcon.setVisibility(0);
                        } else {
                            playIcon.setVisibility(0);
                        }
                        VideosListActivity videosListActivity = videosPageAdapter.activity;
                        videosListActivity.refreshTimer.cancel();
                        videosListActivity.refreshTimer = new Timer();
                        // Restarts polling with a new Timer that runs ActivityPollTask with
                        // argument 1 every 3000 ms, first after 3000 ms; the old timer is
                        // cancelled first so its tasks stop.
                        videosListActivity.refreshTimer.scheduleAtFixedRate(new ActivityPollTask(videosListActivity, 1), 3000L, 3000L);
                        overlayView.setVisibility(0);
                        loadingFlag = videosPageAdapter.viewModel.loadingFlag;
                        flagValue = Boolean.FALSE;
                    }
                    loadingFlag.setValue(flagValue);
                    break;
                }
                break;
        }
    }

    /**
     * Its parameter order differs from the first constructor's, so arguments must be matched by
     * name, not by position.
     */
    public FullScreenToggleListener(ImageView simpleTag, RelativeLayout relativeLayout, ConstraintLayout constraintLayout, VideoView videoView, ImageView pauseIcon, ImageView playIcon, View view, VideosPageAdapter videosPageAdapter) {
        this.mode = 1;
        this.simpleTag = simpleTag;
        this.mainLayout = relativeLayout;
        this.bottomBox = constraintLayout;
        this.videoView = videoView;
        this.pauseIcon = pauseIcon;
        this.playIcon = playIcon;
        this.overlayView = view;
        this.owner = videosPageAdapter;
    }
}
