/*
 * One Observer class reacts to a different LiveData value on the image and video list screen,
 * chosen by the kind fixed at construction. Kinds 0 to 3 take a Boolean, a page position or a tap
 * event, and they drive ad setup, pager paging, and banner and control visibility. Kinds 4 to 8
 * take a RemoteAdDetails and decide whether to load a banner, a native ad or an interstitial.
 * Kinds 5 and 7 chain: kind 5 registers a kind 7 observer on mediaLive, and kind 7 registers a
 * kind 8 observer on backupProgressLive. Each value is cast without a check, so an instance must
 * only observe LiveData of the type its kind expects.
 */
package app.callbacks;

import android.util.Log;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Objects;

import ads2.BannerAd;
import ads2.NativeAdManager;
import databinding.LayoutBannerShimmerBinding;
import databinding.ShowImagePlusVideoListBinding;
import app.cache.PrefsStore;
import app.ads.AdsManager;
import kotlin.Lazy;
import kotlin.LazyKt;
import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.helper.firebase.RemoteAdDetails;
import recover.deleted.messages.messagesrestore.view.activities.ShowImagePlusVideoListActivity;

public final class ImageListAdObserver implements Observer {
   // selects which observed value this instance handles
   public final int kind;
   /**
    * The screen whose binding, media list, preferences and ad helpers every branch reads or
    * changes; it is held for as long as the observer is registered.
    */
   public final ShowImagePlusVideoListActivity activity;

   public ImageListAdObserver(ShowImagePlusVideoListActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      switch (kind) {
         case 0:
            {
               Boolean show = (Boolean) value;
               // Kind 0 calls initAds only when the flag is true and isNetworkConnected returns
               // false; a null value throws when it is unboxed.
               if (show && !activity.isNetworkConnected()) {
                  activity.initAds();
               }
               return;
            }
         case 1:
            {
               Integer position = (Integer) value;
               try {
                  ArrayList items = activity.mediaFiles;
                  // Kind 1 steps back one page. A null position gets past this check and throws on
                  // intValue below; the catch prints the exception and nothing moves. Example:
                  // with 5 items, position 3 gives previous 2 and the pager moves to page 2, while
                  // position 0 gives -1 and the pager stays.
                  if (items != null && (position == null || position.intValue() != -1) && items.size() != 0) {
                     if (position.intValue() < items.size()) {
                        int previous = position.intValue() - 1;
                        // Because position is already below the size here, only the -1 test can
                        // fail, and it stops paging before the first item.
                        if (previous != -1 && previous < items.size()) {
                           ((ShowImagePlusVideoListBinding) activity.getBinding()).videoImgViewpager.setCurrentItem(previous);
                        }
                     }
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
               return;
            }
         case 2:
            {
               Integer position = (Integer) value;
               try {
                  ArrayList items = activity.mediaFiles;
                  if (items != null && (position == null || position.intValue() != -1) && items.size() != 0) {
                     if (position.intValue() < items.size()) {
                        int next = position.intValue() + 1;
                        // Kind 2 steps forward. With 5 items, position 3 moves the pager to 4,
                        // while position 4 gives 5, which fails the size test, so the last page
                        // stays shown.
                        if (next != -1 && next < items.size()) {
                           ViewPager viewPager = ((ShowImagePlusVideoListBinding) activity.getBinding()).videoImgViewpager;
                           if (viewPager != null) {
                              viewPager.setCurrentItem(next);
                           }
                        }
                     }
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
               return;
            }
         case 3:
            {
               AdsManager repository = activity.getDataRepository();
               boolean fullScreen;
               try {
                  Log.d("Check", "fullScreenEnabled: touch click");
                  // Kind 3 handles a tap. If reading fullScreenMode throws, the handler returns
                  // without changing any view.
                  fullScreen = repository.tinyDb.getBoolean("fullScreenMode");
               } catch (Exception e) {
                  e.printStackTrace();
                  return;
               }
               PrefsStore prefs = repository.tinyDb;
               try {
                  // In full screen only the banner is hidden, and only for horizontal video; the
                  // controls are left as they are. Otherwise the banner is shown for
                  // non-horizontal video, and the controls and full-screen button are set visible
                  // (0 is View.VISIBLE).
                  if (fullScreen) {
                     if (prefs.getBoolean("IsVideoHorizontal")) {
                        activity.setBannerVisible(false);
                     }
                     return;
                  }
                  if (!prefs.getBoolean("IsVideoHorizontal")) {
                     activity.setBannerVisible(true);
                  }
                  ((ShowImagePlusVideoListBinding) activity.getBinding()).controlsLayout.setVisibility(0);
                  ((ShowImagePlusVideoListBinding) activity.getBinding()).fullScreenButton.setVisibility(0);
                  return;
               } catch (Exception e) {
                  e.printStackTrace();
               }
               return;
            }
         case 4:
            {
               // Kind 4 chooses a placement from the status. A top or bottom banner status builds
               // a BannerAd in the matching container with its shimmer layout. A top or bottom
               // native status builds a NativeAdManager stored in activity.videoPlayer. Any other
               // status, or a false show flag, loads nothing.
               RemoteAdDetails details = (RemoteAdDetails) value;
               if (details.getShow()) {
                  BannerAd banner;
                  LayoutBannerShimmerBinding bannerBinding;
                  if (Objects.equals(details.getStatus(), "gravityTopBanner")) {
                     Log.d("Check", "handleAds: observer setUp gravityTopBanner");
                     FrameLayout bannerContainerTop = ((ShowImagePlusVideoListBinding) activity.getBinding()).bannerContainerTop;
                     String string = activity.getString(R.string.admob_Imgage_Video_Preview_screen_BottomBanner);
                     banner = new BannerAd();
                     banner.container = bannerContainerTop;
                     banner.adUnitId = string;
                     bannerBinding = ((ShowImagePlusVideoListBinding) activity.getBinding()).layoutBannerShimmerTop;
                  } else {
                     if (!Objects.equals(details.getStatus(), "gravityBottomBanner")) {
                        NativeAdManager nativeAdManager;
                        ConstraintLayout adView;
                        int priority;
                        boolean top;
                        // The two native branches use the same ad unit and differ only in the
                        // shimmer placeholder and the top flag. The bottom branch also hides the
                        // system bars first.
                        if (Objects.equals(details.getStatus(), "gravityBottomNative")) {
                           activity.hideSystemBars();
                           ConstraintLayout parentLayout = ((ShowImagePlusVideoListBinding) activity.getBinding()).parentLayout;
                           String string = activity.getString(R.string.admob_SS_Media_Bottom_Native);
                           activity.videoPlayer = new NativeAdManager(parentLayout, string, activity);
                           activity.setBannerVisible(true);
                           nativeAdManager = activity.videoPlayer;
                           if (nativeAdManager == null) {
                              return;
                           }
                           adView = ((ShowImagePlusVideoListBinding) activity.getBinding()).layoutShimmerNew.rootView;
                           priority = details.getPriority();
                           top = false;
                        } else {
                           if (!Objects.equals(details.getStatus(), "gravityTopNative")) {
                              return;
                           }
                           ConstraintLayout parentLayout = ((ShowImagePlusVideoListBinding) activity.getBinding()).parentLayout;
                           String string = activity.getString(R.string.admob_SS_Media_Bottom_Native);
                           activity.videoPlayer = new NativeAdManager(parentLayout, string, activity);
                           activity.setBannerVisible(true);
                           nativeAdManager = activity.videoPlayer;
                           if (nativeAdManager == null) {
                              return;
                           }
                           adView = ((ShowImagePlusVideoListBinding) activity.getBinding()).layoutShimmer.rootView;
                           priority = details.getPriority();
                           top = true;
                        }
                        // The native load receives the key name, the placeholder root view, the
                        // remote priority, the top flag and 0.
                        nativeAdManager.loadAdWithPriority("admob_SS_Media_Bottom_Native", adView, priority, top, 0);
                        return;
                     }
                     Log.d("Check", "handleAds: observer setUp gravityBottomBanner");
                     activity.hideSystemBars();
                     FrameLayout bannerContainer = ((ShowImagePlusVideoListBinding) activity.getBinding()).bannerContainer;
                     String string = activity.getString(R.string.admob_Imgage_Video_Preview_screen_BottomBanner);
                     banner = new BannerAd();
                     banner.container = bannerContainer;
                     banner.adUnitId = string;
                     bannerBinding = ((ShowImagePlusVideoListBinding) activity.getBinding()).layoutBannerShimmer;
                  }
                  // Both banner branches meet here, so the banner loads with the shimmer root
                  // chosen above.
                  banner.loadBanner(bannerBinding.rootView);
               }
               return;
            }
         case 5:
            {
               RemoteAdDetails details = (RemoteAdDetails) value;
               Log.d("Check",
                     "checkForAds: ImgesListActivitySDK30 getLiveSSTapIntersFlag value " + details.getShow());
               // Kind 5 chains only when the flag is off. Each such emission registers another
               // kind 7 observer, bound to the activity's lifecycle.
               if (!details.getShow()) {
                  Log.d("Check", "checkForAds: ImgesListActivitySDK30");
                  activity.getImageListViewModel().adsManager.mediaLive.observe(activity, new ImageListAdObserver(activity, 7));
               }
               return;
            }
         case 6:
            {
               RemoteAdDetails details = (RemoteAdDetails) value;
               // Kind 6 decides whether to call loadSaveAd. With "firstTimeSaveInter" it loads
               // only while save_Inter_Ad_First_Time is still false. With "allWaysShow" it loads
               // only while isSaveInterAdShownInSession is false. Any other status, "off"
               // included, returns without loading.
               boolean firstTimeSaveInter = Objects.equals(details.getStatus(), "firstTimeSaveInter");
               // lazyOf wraps a value that is already computed, so getAnalyticsTracker runs here
               // in every case. Its result is later cast to PrefsStore.
               Lazy prefs = LazyKt.lazyOf(activity.getAnalyticsTracker());
               if (firstTimeSaveInter) {
                  if (((PrefsStore) prefs.getValue()).getBoolean("save_Inter_Ad_First_Time")) {
                     return;
                  }
               } else {
                  if (!Objects.equals(details.getStatus(), "allWaysShow")) {
                     Objects.equals(details.getStatus(), "off");
                     return;
                  }
                  if (((PrefsStore) prefs.getValue()).getBoolean("isSaveInterAdShownInSession")) {
                     return;
                  }
               }
               activity.loadSaveAd();
               return;
            }
         case 7:
            {
               RemoteAdDetails details = (RemoteAdDetails) value;
               Log.d("Check",
                     "checkForAds: ImgesListActivitySDK30 getLiveImagesIntersFlag value " + details.getShow());
               if (details.getShow()) {
                  // Kind 7 chains only when show is true, adding a kind 8 observer each time.
                  activity.getImageListViewModel().adsManager.backupProgressLive.observe(activity, new ImageListAdObserver(activity, 8));
               }
               return;
            }
         default:
            {
               RemoteAdDetails details = (RemoteAdDetails) value;
               Log.d("Check",
                     "checkForAds: ImgesListActivitySDK30 observe value  for back ad" + details.getStatus());
               // The default kind (8) reverses kind 6's checks for the back-press ad. It loads
               // under "firstTimeSaveInter" only once save_Inter_Ad_First_Time is set, under
               // "allWaysShow" only once isSaveInterAdShownInSession is set, and always under
               // "off". Any other status skips. The save button in ImageListClickListener sets
               // both flags.
               boolean firstTimeSaveInter = Objects.equals(details.getStatus(), "firstTimeSaveInter");
               Lazy prefs = LazyKt.lazyOf(activity.getAnalyticsTracker());
               String message;
               if (firstTimeSaveInter) {
                  if (!((PrefsStore) prefs.getValue()).getBoolean("save_Inter_Ad_First_Time")) {
                     return;
                  }
                  message = "checkForAds: ImgesListActivitySDK30 lod back add in firstTimeSaveInter";
               } else if (Objects.equals(details.getStatus(), "allWaysShow")) {
                  if (!((PrefsStore) prefs.getValue()).getBoolean("isSaveInterAdShownInSession")) {
                     return;
                  }
                  message = "checkForAds: ImgesListActivitySDK30 lod back add in allWaysShow";
               } else {
                  if (!Objects.equals(details.getStatus(), "off")) {
                     return;
                  }
                  message = "checkForAds: ImgesListActivitySDK30 lod back add in off";
               }
               Log.d("Check", message);
               activity.loadBackPressAd();
               return;
            }
      }
   }
}
