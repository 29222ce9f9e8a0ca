/*
 * Handles clicks on the image and video list screen, with the kind picking back, repost, share,
 * save or delete. Each action button sets a loading flag on the image list ads manager. It then
 * shows downloadInterstitial when one is loaded and runs the action directly otherwise. When the
 * ad is shown, this listener does not call the action itself. The save button first prefers the
 * main view model's saveInterstitial.
 */
package app.callbacks;

import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import recover.deleted.messages.messagesrestore.view.activities.ShowImagePlusVideoListActivity;

public final class ImageListClickListener implements View.OnClickListener {
   // selects which button this listener serves
   public final int kind;
   public final ShowImagePlusVideoListActivity activity;

   public ImageListClickListener(ShowImagePlusVideoListActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (kind) {
         case 0:
            {
               activity.onBackPressed();
               return;
            }
         case 1:
            {
               // The flag is set before the ad check, so it is true whether the ad is shown or the
               // action runs directly.
               activity.getImageListViewModel().adsManager.sortAdLoading = true;
               InterstitialAd ad = activity.getImageListViewModel().adsManager.downloadInterstitial;
               if (ad != null) {
                  ad.show(activity);
               } else {
                  activity.repostVideo();
               }
               return;
            }
         case 2:
            {
               activity.getImageListViewModel().adsManager.viewerAdLoading = true;
               InterstitialAd ad = activity.getImageListViewModel().adsManager.downloadInterstitial;
               if (ad != null) {
                  ad.show(activity);
               } else {
                  activity.shareCurrentFile();
               }
               return;
            }
         case 3:
            {
               // When a save interstitial exists, both preference flags are set before it shows;
               // ImageListAdObserver's kind 6 and default branches read them. The
               // InterstitialAdCallback is attached before show so it receives the ad's
               // full-screen events. Without a save ad, the button falls back like the others,
               // using selectionAdLoading and saveVideo.
               if (activity.getMainViewModel().adsManager.saveInterstitial != null) {
                  activity.getImageListViewModel().adsManager.tinyDb.putBoolean("save_Inter_Ad_First_Time", true);
                  activity.getImageListViewModel().adsManager.tinyDb.putBoolean("isSaveInterAdShownInSession", true);
                  InterstitialAd saveAd = activity.getMainViewModel().adsManager.saveInterstitial;
                  if (saveAd != null) {
                     saveAd.setFullScreenContentCallback(new InterstitialAdCallback(activity));
                  }
                  InterstitialAd saveAd1 = activity.getMainViewModel().adsManager.saveInterstitial;
                  if (saveAd1 != null) {
                     saveAd1.show(activity);
                  }
               } else {
                  activity.getImageListViewModel().adsManager.selectionAdLoading = true;
                  InterstitialAd ad = activity.getImageListViewModel().adsManager.downloadInterstitial;
                  if (ad != null) {
                     ad.show(activity);
                  } else {
                     activity.saveVideo();
                  }
               }
               return;
            }
         default:
            {
               // The default kind is delete, using searchAdLoading and deleteStatus.
               activity.getImageListViewModel().adsManager.searchAdLoading = true;
               InterstitialAd ad = activity.getImageListViewModel().adsManager.downloadInterstitial;
               if (ad != null) {
                  ad.show(activity);
               } else {
                  activity.deleteStatus();
               }
               return;
            }
      }
   }
}
