/*
 * Observes ad settings for the image-list screen, with behaviour chosen by kind. Kind 0 places a
 * banner or native ad at the top or bottom, as the status string names. Kind 1 reloads ads when
 * true arrives while isNetworkConnected is false. Kinds 2 and 4 chain: a hidden flag in kind 2
 * starts a kind-4 observer on imagesInterFlag, and a shown flag there starts a kind-5 observer on
 * backupProgressLive, which runs the default branch. Kind 3 and the default read the status mode
 * and two saved booleans to decide whether to load the save interstitial or the back-press ad.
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
import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivity;

public final class AdsObserver implements Observer {
    /**
     * Values 0 to 4 each have their own case. Any other value, such as the 5 created in case 4,
     * falls to default.
     */
    public final int kind;
    public final ImagesListActivity activity;

    public AdsObserver(ImagesListActivity imagesListActivity, int kind) {
        this.kind = kind;
        this.activity = imagesListActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        final ImagesListActivity imagesListActivity = this.activity;
        switch (i) {
            case 0: {
                // The cast assumes the observed LiveData carries RemoteAdDetails, and any other
                // type throws ClassCastException. Cases 2 to 5 make the same assumption.
                RemoteAdDetails status = (RemoteAdDetails) obj;
                Intrinsics.checkNotNullParameter(imagesListActivity, "this$0");
                // Nothing is loaded when show is false, and a status matching none of the four
                // placements also loads nothing.
                if (status.getShow()) {
                    if (Intrinsics.areEqual(status.getStatus(), "gravityTopBanner")) {
                        Log.d("Check", "handleAds: observer setUp gravityTopBanner");
                        FrameLayout frameLayout = ((ShowImagesListBinding) imagesListActivity.getBinding()).bannerContainerTop;
                        Intrinsics.checkNotNullExpressionValue(frameLayout, "bannerContainerTop");
                        // The top banner is given the same ad unit string resource as the bottom
                        // banner.
                        String string = imagesListActivity.getString(R.string.admob_Imgage_Video_Preview_screen_BottomBanner);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        BannerAd bannerAd = new BannerAd();
                        bannerAd.container = frameLayout;
                        bannerAd.adUnitId = string;
                        // Container and adUnitId are assigned before loadBanner, which receives
                        // the top shimmer placeholder's container.
                        bannerAd.loadBanner(((ShowImagesListBinding) imagesListActivity.getBinding()).shimmerBannerTop.container);
                    } else if (Intrinsics.areEqual(status.getStatus(), "gravityBottomBanner")) {
                        Log.d("Check", "handleAds: observer setUp gravityBottomBanner");
                        // Both bottom placements hide the system bars first, while neither top
                        // placement does.
                        imagesListActivity.hideSystemBars();
                        FrameLayout frameLayout2 = ((ShowImagesListBinding) imagesListActivity.getBinding()).bannerContainer;
                        Intrinsics.checkNotNullExpressionValue(frameLayout2, "bannerContainer");
                        String string2 = imagesListActivity.getString(R.string.admob_Imgage_Video_Preview_screen_BottomBanner);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        BannerAd bannerAd2 = new BannerAd();
                        bannerAd2.container = frameLayout2;
                        bannerAd2.adUnitId = string2;
                        bannerAd2.loadBanner(((ShowImagesListBinding) imagesListActivity.getBinding()).shimmerBanner.container);
                    } else if (Intrinsics.areEqual(status.getStatus(), "gravityBottomNative")) {
                        imagesListActivity.hideSystemBars();
                        ConstraintLayout constraintLayout = ((ShowImagesListBinding) imagesListActivity.getBinding()).parentLayout;
                        Intrinsics.checkNotNullExpressionValue(constraintLayout, "parentLayout");
                        String string3 = imagesListActivity.getString(R.string.admob_SS_Media_Bottom_Native);
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                        // Native ads go into parentLayout with the remote priority. The bottom and
                        // top calls differ only in their shimmer view and the boolean argument,
                        // which is false here and true for top.
                        new NativeAdManager(constraintLayout, string3).loadAdWithPriority("admob_SS_Media_Bottom_Native", ((ShowImagesListBinding) imagesListActivity.getBinding()).shimmerContentNew.container, status.getPriority(), false, 0);
                    } else if (Intrinsics.areEqual(status.getStatus(), "gravityTopNative")) {
                        ConstraintLayout constraintLayout2 = ((ShowImagesListBinding) imagesListActivity.getBinding()).parentLayout;
                        Intrinsics.checkNotNullExpressionValue(constraintLayout2, "parentLayout");
                        String string4 = imagesListActivity.getString(R.string.admob_SS_Media_Bottom_Native);
                        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                        new NativeAdManager(constraintLayout2, string4).loadAdWithPriority("admob_SS_Media_Bottom_Native", ((ShowImagesListBinding) imagesListActivity.getBinding()).shimmerContent.container, status.getPriority(), true, 0);
                    }
                    return;
                }
                return;
            }
            case 1: {
                Boolean bool = (Boolean) obj;
                int flag = ImagesListActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(imagesListActivity, "this$0");
                // A null value throws a NullPointerException here instead of being read as false.
                Intrinsics.checkNotNull(bool);
                // Ads reload only for true while the activity still has isNetworkConnected false.
                // A false value, or a set connection flag, does nothing.
                if (bool.booleanValue() && !imagesListActivity.isNetworkConnected) {
                    imagesListActivity.checkPurchaseAndLoadAds();
                    return;
                }
                return;
            }
            case 2: {
                RemoteAdDetails status2 = (RemoteAdDetails) obj;
                int flag = ImagesListActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(imagesListActivity, "this$0");
                Log.d("Check", "checkForAds: ImgesListActivitySDK30 getLiveSSTapIntersFlag value " + status2.getShow());
                // Only a hidden flag (show false) moves on to the next stage. Each such emission
                // registers another kind-4 observer on imagesInterFlag.
                if (!status2.getShow()) {
                    Log.d("Check", "checkForAds: ImgesListActivitySDK30");
                    imagesListActivity.getImageViewModel().imageState.imagesInterFlag.observe(imagesListActivity, new AdsObserver(imagesListActivity, 4));
                    return;
                }
                return;
            }
            case 3: {
                RemoteAdDetails status3 = (RemoteAdDetails) obj;
                int flag = ImagesListActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(imagesListActivity, "this$0");
                Log.d("Check", "checkForAds: ImgesListActivitySDK30 observe value " + status3.getStatus());
                // In mode firstTimeSaveInter, the save interstitial loads only while
                // save_Inter_Ad_First_Time reads false. AdClickListener's save path writes that
                // key name as true when it shows the rating ad.
                if (Intrinsics.areEqual(status3.getStatus(), "firstTimeSaveInter")) {
                    if (imagesListActivity.getImageViewModel().imageState.prefs.getBoolean("save_Inter_Ad_First_Time")) {
                        return;
                    }
                    imagesListActivity.loadSaveInterstitial();
                    return;
                } else if (!Intrinsics.areEqual(status3.getStatus(), "allWaysShow")) {
                    if (Intrinsics.areEqual(status3.getStatus(), "off")) {
                        return;
                    }
                    return;
                } else if (imagesListActivity.getImageViewModel().imageState.prefs.getBoolean("isSaveInterAdShownInSession")) {
                    return;
                } else {
                    imagesListActivity.loadSaveInterstitial();
                    return;
                }
            }
            case 4: {
                RemoteAdDetails status4 = (RemoteAdDetails) obj;
                Intrinsics.checkNotNullParameter(imagesListActivity, "this$0");
                Log.d("Check", "checkForAds: ImgesListActivitySDK30 getLiveImagesIntersFlag value " + status4.getShow());
                // A shown flag starts observing backup progress with a kind-5 observer, which
                // lands in the default branch below. A hidden flag stops the chain here.
                if (status4.getShow()) {
                    imagesListActivity.getImageViewModel().imageState.backupProgressLive.observe(imagesListActivity, new AdsObserver(imagesListActivity, 5));
                    return;
                }
                return;
            }
            default: {
                RemoteAdDetails status5 = (RemoteAdDetails) obj;
                int flag = ImagesListActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(imagesListActivity, "this$0");
                Log.d("Check", "checkForAds: ImgesListActivitySDK30 observe value  for back ad" + status5.getStatus());
                // This branch runs kind 3's conditions inverted for the back-press ad. Under
                // firstTimeSaveInter it loads only once the first-time key is true. For example,
                // allWaysShow with the session key false returns with no ad.
                if (Intrinsics.areEqual(status5.getStatus(), "firstTimeSaveInter")) {
                    if (!imagesListActivity.getImageViewModel().imageState.prefs.getBoolean("save_Inter_Ad_First_Time")) {
                        return;
                    }
                    Log.d("Check", "checkForAds: ImgesListActivitySDK30 lod back add in firstTimeSaveInter");
                    imagesListActivity.loadBackPressAd();
                    return;
                } else if (Intrinsics.areEqual(status5.getStatus(), "allWaysShow")) {
                    if (!imagesListActivity.getImageViewModel().imageState.prefs.getBoolean("isSaveInterAdShownInSession")) {
                        return;
                    }
                    Log.d("Check", "checkForAds: ImgesListActivitySDK30 lod back add in allWaysShow");
                    imagesListActivity.loadBackPressAd();
                    return;
                } else if (!Intrinsics.areEqual(status5.getStatus(), "off")) {
                    return;
                } else {
                    Log.d("Check", "checkForAds: ImgesListActivitySDK30 lod back add in off");
                    imagesListActivity.loadBackPressAd();
                    return;
                }
            }
        }
    }
}
