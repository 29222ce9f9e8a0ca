/*
 * Dispatches the full-screen ad callbacks of a video preview screen on an integer code. On
 * dismissal it clears a window flag and then either starts the video list screen or closes the
 * preview. On a failure to show it only checks the error argument, and once the ad is shown it
 * drops the screen's reference to the interstitial.
 */
package ads2;

import android.content.Intent;

import com.google.android.gms.ads.AdError;

import kotlin.jvm.internal.Intrinsics;
import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosMainActivity;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivityExternal;

/**
 * Variant 8 of FullScreenCallback, for VideoPreviewActivityExternal: another version of
 * VideoPreviewActivity that this program does not have. Kept out of the build. method picks the
 * callback: 0 dismissed, 1 failed to show, 2 shown.
 */
final class FullScreenCallbackOtherKinds {
    /**
     * For codes 0 and 2, target must be a VideoPreviewActivityExternal, or the cast throws
     * ClassCastException; any code other than 0, 1 or 2 does nothing.
     */
    void variant8(Object target, AdError adError, int method) {
        switch (method) {
            case 0:
                VideoPreviewActivityExternal videoPreviewActivityExternal = (VideoPreviewActivityExternal) target;
                videoPreviewActivityExternal.getWindow().clearFlags(128);
                // With openMainOnExit set, the preview is finished before the list screen is
                // started with isFromExternal set to true, so the preview does not stay beneath
                // it.
                if (videoPreviewActivityExternal.openMainOnExit) {
                    videoPreviewActivityExternal.finish();
                    Intent intent = new Intent(videoPreviewActivityExternal, AllVideosMainActivity.class);
                    intent.putExtra("isFromExternal", true);
                    intent.addFlags(335544320);
                    videoPreviewActivityExternal.startActivity(intent);
                    return;
                }
                // Otherwise the screen is finished only if it is not already finishing, which
                // avoids a second finish call.
                if (!videoPreviewActivityExternal.isFinishing()) {
                    videoPreviewActivityExternal.finish();
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(adError, "adError");
                return;
            // Once the ad is on screen, the activity stops holding the interstitial object.
            case 2:
                ((VideoPreviewActivityExternal) target).interstitialAd = null;
                return;
        }
    }
}
