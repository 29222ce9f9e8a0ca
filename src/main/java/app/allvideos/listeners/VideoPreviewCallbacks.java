/*
 * Bridges two callbacks into VideoPreviewActivity: fullscreen changes reported by the player, and
 * the result of an activity it launched. A fullscreen change toggles overlayView. When the stored
 * IsVideoHorizontal preference is true, the change also switches the activity to landscape or
 * back. The activity result closes the screen under the conditions in the existing comment.
 */
package app.allvideos.listeners;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import databinding.ActivityVideoPreviewBinding;

import app.player.FullscreenListener;

import app.cache.PrefsStore;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import kotlin.jvm.internal.Intrinsics;

import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivity;

public final class VideoPreviewCallbacks implements FullscreenListener, ActivityResultCallback<ActivityResult> {
    public final VideoPreviewActivity activity;

    public VideoPreviewCallbacks(VideoPreviewActivity videoPreviewActivity) {
        this.activity = videoPreviewActivity;
    }

    @Override // app.player.FullscreenListener
    public final void onFullscreenChanged(boolean z) {
        VideoPreviewActivity videoPreviewActivity = this.activity;
        Intrinsics.checkNotNullParameter(videoPreviewActivity, "this$0");
        // The preference store is reached through the ads manager's tinyDb field, and it is read
        // again on each change.
        PrefsStore prefsManager = videoPreviewActivity.getAdsManager().tinyDb;
        if (z) {
            if (prefsManager.getBoolean("IsVideoHorizontal")) {
                videoPreviewActivity.setLandscape(true);
            }
            ((ActivityVideoPreviewBinding) videoPreviewActivity.getBinding()).overlayView.setVisibility(0);
            return;
        }
        if (prefsManager.getBoolean("IsVideoHorizontal")) {
            videoPreviewActivity.setLandscape(false);
        }
        // Leaving fullscreen hides overlayView with GONE (8), skipping the call when the view is
        // null.
        View view = ((ActivityVideoPreviewBinding) videoPreviewActivity.getBinding()).overlayView;
        if (view != null) {
            view.setVisibility(8);
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult result) {
        VideoPreviewActivity videoPreviewActivity = this.activity;
        Intrinsics.checkNotNullParameter(videoPreviewActivity, "this$0");
        Intrinsics.checkNotNullParameter(result, "it");
        // Only RESULT_OK closes the screen, and only on API 30 or later.
        if (result.getResultCode() == Activity.RESULT_OK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            videoPreviewActivity.onBackPressed();
        }
    }
}
