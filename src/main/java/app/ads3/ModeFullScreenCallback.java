/*
 * Reacts to full-screen ad events on the image list screen, with type 0 and every other type
 * behaving differently. For type 0, dismissal and failure both run the action behind the first
 * true loading flag, checked as download, then preview, then rating. When its ad shows, type 0
 * clears languageInterstitial and finishes the activity if a back press is pending. Other types
 * only clear ratingInterstitial when the ad shows.
 */
package app.ads3;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.internal.Intrinsics;
import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivitySDK30;

public final class ModeFullScreenCallback extends FullScreenContentCallback {
   // Selects which ad this callback belongs to.
   public final int type;
   public final ImagesListActivitySDK30 activity;

   public ModeFullScreenCallback(ImagesListActivitySDK30 activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void onAdDismissedFullScreenContent() {
      int type = this.type;
      ImagesListActivitySDK30 activity = this.activity;
      switch (type) {
         case 0:
            // If no flag is true, nothing runs, and the screen stays as it is after the ad closes.
            if (activity.getAdViewModel().adsManager.downloadAdLoading) {
               activity.saveImage();
            } else if (activity.getAdViewModel().adsManager.previewAdLoading) {
               activity.shareCurrentImage();
            } else if (activity.getAdViewModel().adsManager.ratingAdLoading) {
               activity.repostStatus();
            }
            break;
         default:
      }
   }

   @Override
   public final void onAdFailedToShowFullScreenContent(AdError adError) {
      int type = this.type;
      ImagesListActivitySDK30 activity = this.activity;
      switch (type) {
         case 0:
            Intrinsics.checkNotNullParameter(adError, "adError");
            if (activity.getAdViewModel().adsManager.downloadAdLoading) {
               activity.saveImage();
            } else if (activity.getAdViewModel().adsManager.previewAdLoading) {
               activity.shareCurrentImage();
            } else if (activity.getAdViewModel().adsManager.ratingAdLoading) {
               activity.repostStatus();
            }
            break;
         default:
            Intrinsics.checkNotNullParameter(adError, "adError");
      }
   }

   @Override
   public final void onAdShowedFullScreenContent() {
      int type = this.type;
      ImagesListActivitySDK30 activity = this.activity;
      switch (type) {
         case 0:
            // Clearing on show rather than on dismiss means the click listener's null check will
            // not show the same ad object a second time.
            activity.getAdViewModel().adsManager.languageInterstitial = null;
            if (activity.backPressed) {
               activity.finishWithResult();
            }
            break;
         default:
            activity.getAdViewModel().adsManager.ratingInterstitial = null;
      }
   }
}
