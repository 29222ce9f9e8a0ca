/*
 * Handles the full-screen events of the resume interstitial that InterstitialClickListener shows
 * for the repost button, so the repost runs once the ad is out of the way. Every event drops the
 * view model's resumeInterstitial reference, which is what the click listener tests before picking
 * that ad again.
 */
package app.ads3;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivitySDK30;

public final class ActivityFullScreenCallback extends FullScreenContentCallback {
   public final ImagesListActivitySDK30 activity;

   public ActivityFullScreenCallback(ImagesListActivitySDK30 activity) {
      this.activity = activity;
   }

   @Override
   public final void onAdDismissedFullScreenContent() {
      int defaultFlag = ImagesListActivitySDK30.DEFAULT_FLAG;
      ImagesListActivitySDK30 activity = this.activity;
      activity.getPreviewViewModel().adsManager.resumeInterstitial = null;
      activity.repostStatus();
   }

   @Override
   public final void onAdFailedToShowFullScreenContent(AdError adError) {
      Intrinsics.checkNotNullParameter(adError, "adError");
      int defaultFlag = ImagesListActivitySDK30.DEFAULT_FLAG;
      ImagesListActivitySDK30 activity = this.activity;
      // unit becomes non-null only when a splash interstitial exists and is shown here; otherwise
      // repostStatus runs at once, so a failed ad without a splash fallback does not lose the
      // repost.
      Unit unit = null;
      activity.getPreviewViewModel().adsManager.resumeInterstitial = null;
      InterstitialAd splashAd = activity.getPreviewViewModel().adsManager.splashInterstitial;
      if (splashAd != null) {
         splashAd.show(activity);
         unit = Unit.INSTANCE;
      }

      if (unit == null) {
         activity.repostStatus();
      }
   }

   @Override
   public final void onAdShowedFullScreenContent() {
      int defaultFlag = ImagesListActivitySDK30.DEFAULT_FLAG;
      this.activity.getPreviewViewModel().adsManager.resumeInterstitial = null;
   }
}
