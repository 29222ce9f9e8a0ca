/*
 * Observer for VideosListActivity, where the step code selects how a LiveData value drives ads.
 * Step 0 places a banner or native ad at the top or bottom according to the remote status, and
 * step 1 reacts to connectivity. Steps 2, 4 and 5 form a chain: a false flag in step 2 registers
 * step 4 on mediaLive, a true flag there registers step 5 on backupProgressLive, and step 5
 * decides whether to load the back-press interstitial. Step 3 decides whether to load the save
 * interstitial. Steps 3 and 5 base their decisions on the save_Inter_Ad_First_Time and
 * isSaveInterAdShownInSession flags in the activity's analytics store.
 */
package app.allvideos.listeners;

import android.util.Log;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import ads2.BannerAd;
import ads2.NativeAdManager;
import app.binding.ActivityShowVideoListBinding;
import databinding.LayoutBannerShimmerBinding;
import kotlin.jvm.internal.Intrinsics;
import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.helper.firebase.RemoteAdDetails;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivity;

public final class VideosListAdObserver2 implements Observer {
   /**
    * 0 placement, 1 connectivity, 2 and 4 flag checks, 3 save interstitial, and any other value
    * the back interstitial.
    */
   public final int step;
   public final VideosListActivity activity;

   public VideosListAdObserver2(VideosListActivity activity, int i) {
      this.step = i;
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object obj) {
      VideosListActivity activity = this.activity;
      switch (this.step) {
         case 0:
            RemoteAdDetails it = (RemoteAdDetails)obj;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // A false show flag places no ad at all.
            if (it.getShow()) {
            	// Filled only by the two banner branches; the native branches return early, and
            	// unknown statuses return before these are read.
            	BannerAd bannerAd = null;
            	LayoutBannerShimmerBinding adContainerBinding = null;
               if (Intrinsics.areEqual(it.getStatus(), "gravityTopBanner")) {
                  Log.d("Check", "handleAds: observer setUp gravityTopBanner");
                  FrameLayout topBannerContainer = ((ActivityShowVideoListBinding)activity.getBinding()).bannerContainerTop;
                  Intrinsics.checkNotNullExpressionValue(topBannerContainer, "bannerContainerTop");
                  String topBannerAdUnitId = activity.getString(R.string.admob_Imgage_Video_Preview_screen_BottomBanner);
                  Intrinsics.checkNotNullExpressionValue(topBannerAdUnitId, "getString(...)");
                  bannerAd = new BannerAd();
                  bannerAd.container = topBannerContainer;
                  bannerAd.adUnitId = topBannerAdUnitId;
                  adContainerBinding = ((ActivityShowVideoListBinding)activity.getBinding()).layoutBannerShimmerTop;
               } else if (Intrinsics.areEqual(it.getStatus(), "gravityBottomBanner")) {
                  Log.d("Check", "handleAds: observer setUp gravityBottomBanner");
                  // Bottom placements hide the system bars first; the top banner branch does not.
                  activity.hideSystemBars();
                  FrameLayout bottomBannerContainer = ((ActivityShowVideoListBinding)activity.getBinding()).bannerContainer;
                  Intrinsics.checkNotNullExpressionValue(bottomBannerContainer, "bannerContainer");
                  String bottomBannerAdUnitId = activity.getString(R.string.admob_Imgage_Video_Preview_screen_BottomBanner);
                  Intrinsics.checkNotNullExpressionValue(bottomBannerAdUnitId, "getString(...)");
                  bannerAd = new BannerAd();
                  bannerAd.container = bottomBannerContainer;
                  bannerAd.adUnitId = bottomBannerAdUnitId;
                  adContainerBinding = ((ActivityShowVideoListBinding)activity.getBinding()).layoutBannerShimmer;
               } else if (Intrinsics.areEqual(it.getStatus(), "gravityBottomNative")) {
                  activity.hideSystemBars();
                  ConstraintLayout bottomNativeParentLayout = ((ActivityShowVideoListBinding)activity.getBinding()).parentLayout;
                  Intrinsics.checkNotNullExpressionValue(bottomNativeParentLayout, "parentLayout");
                  String bottomNativeAdUnitId = activity.getString(R.string.admob_SS_Media_Bottom_Native);
                  Intrinsics.checkNotNullExpressionValue(bottomNativeAdUnitId, "getString(...)");
                  NativeAdManager bottomNativeAdManager = new NativeAdManager(bottomNativeParentLayout, bottomNativeAdUnitId, activity);
                  // The manager is stored in the activity's videoPlayer field, so it stays
                  // reachable after this observer returns.
                  activity.videoPlayer = bottomNativeAdManager;
                  // Apart from the shimmer view, this false flag (true in the top branch) is the
                  // only argument that differs between bottom and top native loading; the priority
                  // comes from the remote details.
                  bottomNativeAdManager.loadAdWithPriority("admob_SS_Media_Bottom_Native", ((ActivityShowVideoListBinding)activity.getBinding()).layoutShimmerNew.rootView, it.getPriority(), false,  0);
                  return;
               } else {
                  // Any status other than the four known ones leaves the screen without an ad.
                  if (!Intrinsics.areEqual(it.getStatus(), "gravityTopNative")) {
                     return;
                  }
                  ConstraintLayout topNativeParentLayout = ((ActivityShowVideoListBinding)activity.getBinding()).parentLayout;
                  Intrinsics.checkNotNullExpressionValue(topNativeParentLayout, "parentLayout");
                  String topNativeAdUnitId = activity.getString(R.string.admob_SS_Media_Bottom_Native);
                  Intrinsics.checkNotNullExpressionValue(topNativeAdUnitId, "getString(...)");
                  NativeAdManager topNativeAdManager = new NativeAdManager(topNativeParentLayout, topNativeAdUnitId, activity);
                  activity.videoPlayer = topNativeAdManager;
                  topNativeAdManager.loadAdWithPriority("admob_SS_Media_Bottom_Native", ((ActivityShowVideoListBinding)activity.getBinding()).layoutShimmer.rootView, it.getPriority(), true, 0);
                  return;
               }

               // Starts the banner load, passing the root view of the matching shimmer layout.
               bannerAd.loadBanner(adContainerBinding.rootView);
            }
            break;
         case 1:
            Boolean it2 = (Boolean)obj;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // A null connectivity value throws here instead of being read as false.
            Intrinsics.checkNotNull(it2);
            // Acts only on a true value while the activity's networkConnected field is still
            // false.
            if (it2 && !activity.networkConnected) {
               activity.observeConnectedData();
            }
            break;
         case 2:
            RemoteAdDetails it3 = (RemoteAdDetails)obj;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Log.d("Check", "checkForAds: ImgesListActivitySDK30 getLiveSSTapIntersFlag value " + it3.getShow());
            // Only a false flag continues to the step-4 check on mediaLive, which is observed with
            // the activity as lifecycle owner.
            if (!it3.getShow()) {
               Log.d("Check", "checkForAds: ImgesListActivitySDK30");
               activity.getVideoListViewModel().dataRepo.mediaLive.observe(activity, new VideosListAdObserver2(activity, 4));
            }
            break;
         case 3:
            RemoteAdDetails it4 = (RemoteAdDetails)obj;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Log.d("Check", "checkForAds: ImgesListActivitySDK30 observe value " + it4.getStatus());
            // For the save interstitial, firstTimeSaveInter loads only until
            // save_Inter_Ad_First_Time is stored, and allWaysShow loads only until
            // isSaveInterAdShownInSession is stored; off and any other status never load.
            if (Intrinsics.areEqual(it4.getStatus(), "firstTimeSaveInter")) {
               if (activity.getAnalytics().getBoolean("save_Inter_Ad_First_Time")) {
                  return;
               }
            } else {
               if (!Intrinsics.areEqual(it4.getStatus(), "allWaysShow")) {
                  if (Intrinsics.areEqual(it4.getStatus(), "off")) {
                     return;
                  }

                  return;
               }

               if (activity.getAnalytics().getBoolean("isSaveInterAdShownInSession")) {
                  return;
               }
            }

            activity.loadSaveInterstitial();
            break;
         case 4:
            RemoteAdDetails it5 = (RemoteAdDetails)obj;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Log.d("Check", "checkForAds: ImgesListActivitySDK30 getLiveImagesIntersFlag value " + it5.getShow());
            // A true flag moves on to the step-5 back-ad decision on backupProgressLive.
            if (it5.getShow()) {
               activity.getVideoListViewModel().dataRepo.backupProgressLive.observe(activity, new VideosListAdObserver2(activity, 5));
            }
            break;
         default:
            RemoteAdDetails it6 = (RemoteAdDetails)obj;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Log.d("Check", "checkForAds: ImgesListActivitySDK30 observe value  for back ad" + it6.getStatus());
            // The inverse of step 3. For example, while save_Inter_Ad_First_Time is false, step 3
            // loads the save ad and this step returns; once it is true, step 3 skips and this step
            // loads the back ad. off always loads, and unknown statuses never do.
            if (Intrinsics.areEqual(it6.getStatus(), "firstTimeSaveInter")) {
               if (!activity.getAnalytics().getBoolean("save_Inter_Ad_First_Time")) {
                  return;
               }

               Log.d("Check", "checkForAds: ImgesListActivitySDK30 lod back add in firstTimeSaveInter");
            } else if (Intrinsics.areEqual(it6.getStatus(), "allWaysShow")) {
               if (!activity.getAnalytics().getBoolean("isSaveInterAdShownInSession")) {
                  return;
               }

               Log.d("Check", "checkForAds: ImgesListActivitySDK30 lod back add in allWaysShow");
            } else {
               if (!Intrinsics.areEqual(it6.getStatus(), "off")) {
                  return;
               }

               Log.d("Check", "checkForAds: ImgesListActivitySDK30 lod back add in off");
            }

            activity.loadBackInterstitial();
      }
   }
}
