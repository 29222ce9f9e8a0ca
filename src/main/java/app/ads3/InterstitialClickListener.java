/*
 * Handles the repost, share, save and back buttons of the image list screen by putting an
 * interstitial in front of each action when one is loaded. The three ad-gated buttons set a
 * loading flag in adsManager. They then prefer resumeInterstitial with a button-specific callback,
 * fall back to languageInterstitial, and run the action directly only when no ad is available.
 * ModeFullScreenCallback type 0 reads these flags to choose what to run after an ad.
 */
package app.ads3;

import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivitySDK30;

public final class InterstitialClickListener implements View.OnClickListener {
   // Selects which button this listener handles.
   public final int type;
   public final ImagesListActivitySDK30 activity;

   public InterstitialClickListener(ImagesListActivitySDK30 activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // unit means an ad was shown: it starts non-null and is cleared only when
      // languageInterstitial is missing, which is the case that runs the action immediately.
      Unit unit = Unit.INSTANCE;
      int type = this.type;
      ImagesListActivitySDK30 activity = this.activity;
      switch (type) {
         case 0: {
            int defaultFlag = ImagesListActivitySDK30.DEFAULT_FLAG;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // The flag is set before any ad shows, so a callback reading it sees it. This listener
            // only ever sets the loading flags to true, and ModeFullScreenCallback checks
            // download, then preview, then rating. So after a share tap and a later save tap, the
            // download action wins.
            activity.getAdViewModel().adsManager.ratingAdLoading = true;
            // When a resume ad exists, the action is left to that ad's callback and is not run
            // here.
            if (activity.getPreviewViewModel().adsManager.resumeInterstitial != null) {
               InterstitialAd resumeAd = activity.getPreviewViewModel().adsManager.resumeInterstitial;
               if (resumeAd != null) {
                  resumeAd.setFullScreenContentCallback(new ActivityFullScreenCallback(activity));
               }

               InterstitialAd adToShow = activity.getPreviewViewModel().adsManager.resumeInterstitial;
               if (adToShow != null) {
                  adToShow.show(activity);
               }
            } else {
               InterstitialAd languageAd = activity.getAdViewModel().adsManager.languageInterstitial;
               if (languageAd != null) {
                  languageAd.show(activity);
               } else {
                  unit = null;
               }

               if (unit == null) {
                  activity.repostStatus();
               }
            }
            break;
         }
         case 1: {
            int defaultFlag = ImagesListActivitySDK30.DEFAULT_FLAG;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.getAdViewModel().adsManager.previewAdLoading = true;
            if (activity.getPreviewViewModel().adsManager.resumeInterstitial != null) {
               InterstitialAd resumeAd = activity.getPreviewViewModel().adsManager.resumeInterstitial;
               if (resumeAd != null) {
                  resumeAd.setFullScreenContentCallback(new ImagesListFullscreenAdCallback(activity));
               }

               InterstitialAd adToShow = activity.getPreviewViewModel().adsManager.resumeInterstitial;
               if (adToShow != null) {
                  adToShow.show(activity);
               }
            } else {
               InterstitialAd languageAd = activity.getAdViewModel().adsManager.languageInterstitial;
               if (languageAd != null) {
                  languageAd.show(activity);
               } else {
                  unit = null;
               }

               if (unit == null) {
                  activity.shareCurrentImage();
               }
            }
            break;
         }
         case 2: {
            int defaultFlag = ImagesListActivitySDK30.DEFAULT_FLAG;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            if (activity.getPreviewViewModel().adsManager.resumeInterstitial != null) {
               // downloadAdLoading is set on the resume and language paths but not on the rating
               // path below.
               activity.getAdViewModel().adsManager.downloadAdLoading = true;
               InterstitialAd resumeAd = activity.getPreviewViewModel().adsManager.resumeInterstitial;
               if (resumeAd != null) {
                  resumeAd.setFullScreenContentCallback(new ImagesListFullscreenAdRetryCallback(activity));
               }

               InterstitialAd adToShow = activity.getPreviewViewModel().adsManager.resumeInterstitial;
               if (adToShow != null) {
                  adToShow.show(activity);
               }
            } else if (activity.getPreviewViewModel().adsManager.ratingInterstitial == null) {
               activity.getAdViewModel().adsManager.downloadAdLoading = true;
               InterstitialAd languageAd = activity.getAdViewModel().adsManager.languageInterstitial;
               if (languageAd != null) {
                  languageAd.show(activity);
               } else {
                  unit = null;
               }

               if (unit == null) {
                  activity.saveImage();
               }
            } else {
               // Both stored flags are written before the rating ad shows; AdsObserver2 type 3 and
               // the default type read the same keys to switch from loading the save interstitial
               // to the back-press one.
               activity.getAdViewModel().adsManager.tinyDb.putBoolean2("save_Inter_Ad_First_Time", true);
               activity.getAdViewModel().adsManager.tinyDb.putBoolean2("isSaveInterAdShownInSession", true);
               InterstitialAd ratingAd = activity.getPreviewViewModel().adsManager.ratingInterstitial;
               if (ratingAd != null) {
                  ratingAd.setFullScreenContentCallback(new ImagesListFullscreenVideoAdCallback(activity));
               }

               InterstitialAd adToShow = activity.getPreviewViewModel().adsManager.ratingInterstitial;
               if (adToShow != null) {
                  adToShow.show(activity);
               }
            }
            break;
         }
         default: {
            int defaultFlag = ImagesListActivitySDK30.DEFAULT_FLAG;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Any other type forwards to the activity's own back handling.
            activity.onBackPressed();
         }
      }
   }
}
