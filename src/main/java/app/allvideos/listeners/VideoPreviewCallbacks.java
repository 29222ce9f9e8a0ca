package app.allvideos.listeners;

import android.os.Build;
import android.view.View;

import databinding.ActivityVideoPreviewBinding;

import app.player.FullscreenListener;

import app.prefs.PrefsManager;

import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivity;

public final class VideoPreviewCallbacks implements FullscreenListener, f.b_2 {
    public final VideoPreviewActivity activity;

    public VideoPreviewCallbacks(VideoPreviewActivity videoPreviewActivity) {
        this.activity = videoPreviewActivity;
    }

    @Override // app.player.FullscreenListener
    public final void onFullscreenChanged(boolean z) {
        // The local copies of the static default value are unused.
        int i = VideoPreviewActivity.DEFAULT_INT;
        VideoPreviewActivity videoPreviewActivity = this.activity;
        y1.b_2.j(videoPreviewActivity, "this$0");
        PrefsManager prefsManager = videoPreviewActivity.prefsManager;
        // Entering fullscreen shows the overlay and rotates to landscape only when the stored
        // preference marks the video as horizontal.
        if (z) {
            if (prefsManager.prefs.getBoolean("IsVideoHorizontal")) {
                videoPreviewActivity.setLandscape(true);
            }
            ((ActivityVideoPreviewBinding) videoPreviewActivity.getBinding()).overlayView.setVisibility(0);
            return;
        }
        // Leaving fullscreen reverses both steps; the overlay is null-checked here but not in the
        // entering branch.
        if (prefsManager.prefs.getBoolean("IsVideoHorizontal")) {
            videoPreviewActivity.setLandscape(false);
        }
        View view = ((ActivityVideoPreviewBinding) videoPreviewActivity.getBinding()).overlayView;
        if (view != null) {
            view.setVisibility(8);
        }
    }

    @Override // f.b_2
    public final void f(Object obj) {
        f.a_2 result = (f.a_2) obj;
        int i = VideoPreviewActivity.DEFAULT_INT;
        VideoPreviewActivity videoPreviewActivity = this.activity;
        y1.b_2.j(videoPreviewActivity, "this$0");
        y1.b_2.j(result, "it");
        // Only a result code of -1 closes the screen, and only on API 30 or later.
        if (result.t == -1 && Build.VERSION.SDK_INT >= 30) {
            videoPreviewActivity.onBackPressed();
        }
    }
}
