/*
 * A callback with two modes, chosen by kind. Kind 0 completes the requested action, save first,
 * then share, then repost, when the ad closes or fails to show. On show it drops
 * splashBackPressedInterstitial and finishes the screen if interstitialShown is set. Any other
 * kind only clears the image state's ratingInterstitial when the ad appears, and does nothing on
 * dismissal.
 */
package app.ads3;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.internal.Intrinsics;
import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivity;

public final class FullScreenCallback extends FullScreenContentCallback {
    public final int kind;
    public final ImagesListActivity activity;

    public FullScreenCallback(ImagesListActivity imagesListActivity, int kind) {
        this.kind = kind;
        this.activity = imagesListActivity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        int i = this.kind;
        ImagesListActivity imagesListActivity = this.activity;
        switch (i) {
            case 0:
                // Flags are tested in a fixed order. If saveClicked and shareClicked are both
                // true, only the save runs, and if none is true, nothing runs.
                if (imagesListActivity.getImageViewModel().imageState.saveClicked) {
                    imagesListActivity.saveCurrentImage();
                } else if (imagesListActivity.getImageViewModel().imageState.shareClicked) {
                    imagesListActivity.shareCurrentImage();
                } else if (imagesListActivity.getImageViewModel().imageState.repostClicked) {
                    imagesListActivity.repostCurrentImage();
                }
                return;
            // Kinds other than 0 take no action when the ad closes.
            default:
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        int i = this.kind;
        ImagesListActivity imagesListActivity = this.activity;
        switch (i) {
            case 0:
                // A failure to show is handled the same as a dismissal, so the requested action
                // still happens without the ad.
                Intrinsics.checkNotNullParameter(adError, "adError");
                if (imagesListActivity.getImageViewModel().imageState.saveClicked) {
                    imagesListActivity.saveCurrentImage();
                } else if (imagesListActivity.getImageViewModel().imageState.shareClicked) {
                    imagesListActivity.shareCurrentImage();
                } else if (imagesListActivity.getImageViewModel().imageState.repostClicked) {
                    imagesListActivity.repostCurrentImage();
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(adError, "adError");
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.kind) {
            case 0:
                this.activity.getImageViewModel().imageState.splashBackPressedInterstitial = null;
                // When interstitialShown is already true, finishWithResult runs at show time,
                // while the ad is on screen, not after dismissal.
                if (this.activity.interstitialShown) {
                    this.activity.finishWithResult();
                }
                return;
            default:
                // This clears imageState.ratingInterstitial, a different field from the ads
                // manager's ratingInterstitial that SaveAdCallback clears.
                this.activity.getImageViewModel().imageState.ratingInterstitial = null;
                return;
        }
    }
}
