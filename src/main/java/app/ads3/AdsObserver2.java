/*
 * Drives ad setup on the image list screen from LiveData emissions, with one observer class whose
 * type field picks the handler. Type 0 places a banner or native ad from the remote status string,
 * and type 1 reruns setupAds when connectivity comes back. Type 3 and the default type decide,
 * from two stored booleans, whether to load the save interstitial or the back-press interstitial.
 * Types 2 and 4 chain: a hidden flag from the type 2 source starts a type 4 observer on mediaLive,
 * and a shown flag there starts a default-type observer on backupProgressLive, each bound to the
 * activity's lifecycle.
 */
package app.ads3;

import android.util.Log;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import ads2.BannerAd;
import ads2.NativeAdManager;
import app.binding.ShowImagesListBinding;
import app.cache.PrefsStore;
import kotlin.jvm.internal.Intrinsics;
import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.helper.firebase.RemoteAdDetails;
import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivitySDK30;

public final class AdsObserver2 implements Observer {
   // Selects which ad setting this observer reacts to.
   public final int type;
   public final ImagesListActivitySDK30 activity;

   public AdsObserver2(ImagesListActivitySDK30 activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      int type = this.type;
      ImagesListActivitySDK30 activity = this.activity;
      // Type 0 is placement, 1 is connectivity, 2 and 4 are chain links, and 3 is the save
      // interstitial; any other value falls to the back-press handler. value is cast per branch to
      // RemoteAdDetails or Boolean, so an observer attached to a source of the wrong type throws
      // ClassCastException.
      switch (type) {
         case 0: {
            RemoteAdDetails details = (RemoteAdDetails)value;
            int defaultFlag = ImagesListActivitySDK30.DEFAULT_FLAG;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // A status is acted on only when show is true; any status other than the four gravity
            // names does nothing.
            if (details.getShow()) {
               Log.d("Check", "handleAds: observer value is: " + details.getStatus());
               if (Intrinsics.areEqual(details.getStatus(), "gravityTopBanner")) {
                  Log.d("Check", "handleAds: observer setUp gravityTopBanner");
                  FrameLayout container = ((ShowImagesListBinding)activity.getBinding()).bannerContainerTop;
                  Intrinsics.checkNotNullExpressionValue(container, "bannerContainerTop");
                  String adUnitId = activity.getString(R.string.admob_Imgage_Video_Preview_screen_BottomBanner);
                  Intrinsics.checkNotNullExpressionValue(adUnitId, "getString(...)");
                  // Both banners use the same ad unit id and differ only in the container and
                  // shimmer placeholder; the banner's fields are filled before loadBanner, which
                  // receives only the placeholder.
                  BannerAd banner = new BannerAd();
                  banner.container = container;
                  banner.adUnitId = adUnitId;
                  banner.loadBanner(((ShowImagesListBinding)activity.getBinding()).shimmerBannerTop.rootLayout);
               } else if (Intrinsics.areEqual(details.getStatus(), "gravityBottomBanner")) {
                  Log.d("Check", "handleAds: observer setUp gravityBottomBanner");
                  // Bottom placements hide the system bars first, while the top ones leave them as
                  // they are.
                  activity.hideSystemBars();
                  FrameLayout container = ((ShowImagesListBinding)activity.getBinding()).bannerContainer;
                  Intrinsics.checkNotNullExpressionValue(container, "bannerContainer");
                  String adUnitId = activity.getString(R.string.admob_Imgage_Video_Preview_screen_BottomBanner);
                  Intrinsics.checkNotNullExpressionValue(adUnitId, "getString(...)");
                  BannerAd banner = new BannerAd();
                  banner.container = container;
                  banner.adUnitId = adUnitId;
                  banner.loadBanner(((ShowImagesListBinding)activity.getBinding()).shimmerBanner.rootLayout);
               } else {
                  if (Intrinsics.areEqual(details.getStatus(), "gravityBottomNative")) {
                     activity.hideSystemBars();
                     Log.d("Check", "handleAds: observer setUp gravityBottomNative");
                     ConstraintLayout parentLayout = ((ShowImagesListBinding)activity.getBinding()).parentLayout;
                     Intrinsics.checkNotNullExpressionValue(parentLayout, "parentLayout");
                     String adUnitId = activity.getString(R.string.admob_SS_Media_Bottom_Native);
                     Intrinsics.checkNotNullExpressionValue(adUnitId, "getString(...)");
                     // Both native placements attach to parentLayout with the same unit id. The
                     // bottom one pairs with shimmerContentNew and isTop false, the top one with
                     // shimmerContent and isTop true, and both pass the remote priority.
                     NativeAdManager nativeAd = new NativeAdManager(parentLayout, adUnitId);
                     ConstraintLayout shimmerLayout = ((ShowImagesListBinding)activity.getBinding()).shimmerContentNew.rootLayout;
                     int priority = details.getPriority();
                     boolean isTop = false;
                     nativeAd.loadAdWithPriority("admob_SS_Media_Bottom_Native", shimmerLayout, priority, isTop, 0);
                     return;
                  }

                  if (!Intrinsics.areEqual(details.getStatus(), "gravityTopNative")) {
                     return;
                  }

                  Log.d("Check", "handleAds: observer setUp gravityTopNative");
                  ConstraintLayout parentLayout = ((ShowImagesListBinding)activity.getBinding()).parentLayout;
                  Intrinsics.checkNotNullExpressionValue(parentLayout, "parentLayout");
                  String adUnitId = activity.getString(R.string.admob_SS_Media_Bottom_Native);
                  Intrinsics.checkNotNullExpressionValue(adUnitId, "getString(...)");
                  NativeAdManager nativeAd = new NativeAdManager(parentLayout, adUnitId);
                  ConstraintLayout shimmerLayout = ((ShowImagesListBinding)activity.getBinding()).shimmerContent.rootLayout;
                  int priority = details.getPriority();
                  nativeAd.loadAdWithPriority("admob_SS_Media_Bottom_Native", shimmerLayout, priority, true, 0);
               }
            }

            return;
         }
         case 1: {
            Boolean connected = (Boolean)value;
            int defaultFlag = ImagesListActivitySDK30.DEFAULT_FLAG;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // A null emission throws here instead of being treated as disconnected.
            Intrinsics.checkNotNull(connected);
            // Only a true value while the activity's networkConnected is false reruns setupAds;
            // false, or a connection already recorded, leaves the ads untouched.
            if (connected && !activity.networkConnected) {
               activity.setupAds();
            }

            return;
         }
         case 2: {
            RemoteAdDetails details = (RemoteAdDetails)value;
            int defaultFlag = ImagesListActivitySDK30.DEFAULT_FLAG;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Log.d("Check", "checkForAds: ImgesListActivitySDK30 getLiveSSTapIntersFlag value " + details.getShow());
            // The next link subscribes only when this flag is off, and it uses the activity as
            // lifecycle owner, so LiveData removes the observer when the screen is destroyed.
            if (!details.getShow()) {
               Log.d("Check", "checkForAds: ImgesListActivitySDK30");
               activity.getAdViewModel().adsManager.mediaLive.observe(activity, new AdsObserver2(activity, 4));
            }

            return;
         }
         case 3: {
            RemoteAdDetails details = (RemoteAdDetails)value;
            int defaultFlag = ImagesListActivitySDK30.DEFAULT_FLAG;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Log.d("Check", "checkForAds: ImgesListActivitySDK30 observe value " + details.getStatus());
            // With firstTimeSaveInter the save interstitial loads only while
            // save_Inter_Ad_First_Time is false, and with allWaysShow only while
            // isSaveInterAdShownInSession is false. With off, or any other status, nothing loads.
            // InterstitialClickListener writes both keys as true when it shows the rating
            // interstitial.
            if (Intrinsics.areEqual(details.getStatus(), "firstTimeSaveInter")) {
               if (((PrefsStore)activity.analytics.getValue()).getBoolean("save_Inter_Ad_First_Time")) {
                  return;
               }
            } else {
               if (!Intrinsics.areEqual(details.getStatus(), "allWaysShow")) {
                  Intrinsics.areEqual(details.getStatus(), "off");
                  return;
               }

               if (((PrefsStore)activity.analytics.getValue()).getBoolean("isSaveInterAdShownInSession")) {
                  return;
               }
            }

            activity.loadSaveInterstitial();
            return;
         }
         case 4: {
            RemoteAdDetails details = (RemoteAdDetails)value;
            int defaultFlag = ImagesListActivitySDK30.DEFAULT_FLAG;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Log.d("Check", "checkForAds: ImgesListActivitySDK30 getLiveImagesIntersFlag value " + details.getShow());
            // A shown flag subscribes the back-press handler to backupProgressLive, again tied to
            // the activity lifecycle.
            if (details.getShow()) {
               activity.getAdViewModel().adsManager.backupProgressLive.observe(activity, new AdsObserver2(activity, 5));
            }

            return;
         }
         default: {
            RemoteAdDetails details = (RemoteAdDetails)value;
            int defaultFlag = ImagesListActivitySDK30.DEFAULT_FLAG;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Log.d("Check", "checkForAds: ImgesListActivitySDK30 observe value  for back ad" + details.getStatus());
            // Back-press loading mirrors type 3. With firstTimeSaveInter it loads only once
            // save_Inter_Ad_First_Time is true, with allWaysShow only once
            // isSaveInterAdShownInSession is true, and with off always; other statuses load
            // nothing. For example, with allWaysShow and the session flag false, type 3 loads the
            // save ad and this branch returns; once that key reads true, the roles swap.
            if (Intrinsics.areEqual(details.getStatus(), "firstTimeSaveInter")) {
               if (!((PrefsStore)activity.analytics.getValue()).getBoolean("save_Inter_Ad_First_Time")) {
                  return;
               }

               Log.d("Check", "checkForAds: ImgesListActivitySDK30 lod back add in firstTimeSaveInter");
               activity.loadBackPressInterstitial();
            } else if (Intrinsics.areEqual(details.getStatus(), "allWaysShow")) {
               if (!((PrefsStore)activity.analytics.getValue()).getBoolean("isSaveInterAdShownInSession")) {
                  return;
               }

               Log.d("Check", "checkForAds: ImgesListActivitySDK30 lod back add in allWaysShow");
               activity.loadBackPressInterstitial();
            } else if (Intrinsics.areEqual(details.getStatus(), "off")) {
               Log.d("Check", "checkForAds: ImgesListActivitySDK30 lod back add in off");
               activity.loadBackPressInterstitial();
            }
         }
      }
   }
}
