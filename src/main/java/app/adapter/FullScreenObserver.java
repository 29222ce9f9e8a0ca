/*
 * Switches one pager page into full-screen playback when a shared LiveData signal fires for that
 * page. The observed Boolean must be true and the view model's deletedCount must hold this page's
 * position; the page must also carry the "unlocked" tag on simpleTag and be playing. It then
 * cancels the activity's scheduler, hides the bottom controls and overlay, raises loadingFlag and
 * stores fullScreenMode in the adapter's tiny database, matching the enter branch of
 * FullScreenToggleListener.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import app.viewmodel.PremiumViewModel;

import recover.deleted.messages.messagesrestore.view.activities.ShowImagePlusVideoListActivity;

public final class FullScreenObserver implements Observer {

    /**
     * Page index compared against deletedCount to decide whether this observer's page is the one
     * meant.
     */
    public final int position;
    public final VideoPageAdapter adapter;
    public final ImageView playIcon;
    public final VideoView videoView;
    public final RelativeLayout mainLayout;
    public final ConstraintLayout bottomBox;
    public final View overlayView;
    public final ImageView simpleTag;
    public final ImageView pauseIcon;

    public FullScreenObserver(VideoPageAdapter videoPageAdapter, int position, ImageView simpleTag, VideoView videoView, RelativeLayout relativeLayout, ConstraintLayout constraintLayout, View view, ImageView pauseIcon, ImageView playIcon) {
        this.position = position;
        this.adapter = videoPageAdapter;
        this.simpleTag = simpleTag;
        this.videoView = videoView;
        this.mainLayout = relativeLayout;
        this.bottomBox = constraintLayout;
        this.overlayView = view;
        this.pauseIcon = pauseIcon;
        this.playIcon = playIcon;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Integer index;
        Boolean active = (Boolean) obj;
        VideoPageAdapter videoPageAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(videoPageAdapter, "this$0");
        PremiumViewModel premiumViewModel = videoPageAdapter.premiumViewModel;
        ImageView simpleTag = this.simpleTag;
        Intrinsics.checkNotNullParameter(simpleTag, "$simpleTag");
        VideoView videoView = this.videoView;
        Intrinsics.checkNotNullParameter(videoView, "$videoView");
        RelativeLayout relativeLayout = this.mainLayout;
        Intrinsics.checkNotNullParameter(relativeLayout, "$main_layout");
        ConstraintLayout constraintLayout = this.bottomBox;
        Intrinsics.checkNotNullParameter(constraintLayout, "$app_video_bottom_box");
        View view = this.overlayView;
        Intrinsics.checkNotNullParameter(view, "$viewOverlayFullScreen");
        ImageView pauseIcon = this.pauseIcon;
        Intrinsics.checkNotNullParameter(pauseIcon, "$pauseIcon");
        ImageView playIcon = this.playIcon;
        Intrinsics.checkNotNullParameter(playIcon, "$playIcon");
        int position = this.position;
        // Any exception, including the NullPointerException from a null observed value, is caught
        // and only logged, so the UI stays as it was.
        try {
            Intrinsics.checkNotNull(active);
            // A deletedCount of -1 or null means no page is targeted. Example: deletedCount 4 and
            // position 4 continues; deletedCount 5 makes page 4 return unchanged.
            if (active.booleanValue() && premiumViewModel.deletedCount.getValue() != null && (index = (Integer) premiumViewModel.deletedCount.getValue()) != null && index.intValue() != -1) {
                if (index.intValue() != position) {
                    return;
                }
                if (simpleTag.getTag().equals("unlocked") && videoView.isPlaying()) {
                    ShowImagePlusVideoListActivity showImagePlusVideoListActivity = videoPageAdapter.activity;
                    showImagePlusVideoListActivity.isAdReady = false;
                    // Leaving full screen through FullScreenToggleListener creates a fresh Timer,
                    // since a cancelled java.util.Timer accepts no new tasks.
                    showImagePlusVideoListActivity.scheduler.cancel();
                    relativeLayout.setTag("full");
                    constraintLayout.setVisibility(8);
                    view.setVisibility(8);
                    premiumViewModel.loadingFlag.setValue(Boolean.TRUE);
                    videoPageAdapter.adsManager.tinyDb.putBoolean("fullScreenMode", true);
                    if (videoView.isPlaying()) {
                        pauseIcon.setVisibility(8);
                    } else {
                        playIcon.setVisibility(8);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
