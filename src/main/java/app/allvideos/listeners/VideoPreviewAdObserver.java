/*
 * Observers for VideoPreviewActivity's LiveData, where type picks what a delivered value triggers.
 * Type 0 takes a Boolean and calls checkPurchaseAndLoadAds when it is true and networkConnected is
 * false. Types 1 and 4 load the bottom native ad through a new NativeAdManager stored on the
 * activity. Type 1 first hides the navigation bar, and when its flag is off it registers type 4 on
 * nativeAdFlag. Type 2, when its flag is off, registers type 3 on imagesInterFlag. Type 3 then
 * loads the back-press interstitial unless one is already held, loading or requested.
 */
package app.allvideos.listeners;

import android.os.Build;
import android.util.Log;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import androidx.constraintlayout.widget.ConstraintLayout;

import ads2.NativeAdManager;

import databinding.NativeShimmerBinding;

import databinding.ActivityVideoPreviewBinding;

import app.media.StatusHelpersKt;

import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.helper.firebase.RemoteAdDetails;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivity;

public final class VideoPreviewAdObserver implements Observer {
    // Selects which observer behaviour this instance performs.
    public final int type;
    public final VideoPreviewActivity activity;

    /**
     * The type value picks the branch in onChanged(); types 3 and 4 are created here to chain observers.
     */
    public VideoPreviewAdObserver(VideoPreviewActivity videoPreviewActivity, int i) {
        this.type = i;
        this.activity = videoPreviewActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Stays null when the shimmer binding is absent, and null is then passed as the shimmer
        // view to loadAdWithPriority.
        ConstraintLayout constraintLayout = null;
        VideoPreviewActivity videoPreviewActivity = this.activity;
        switch (this.type) {
            case 0:
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(videoPreviewActivity, "this$0");
                // Throws if LiveData delivers null.
                Intrinsics.checkNotNull(bool);
                if (bool.booleanValue()) {
                    // A true value acts only while networkConnected is false; once it is true,
                    // nothing is loaded.
                    if (videoPreviewActivity.networkConnected) {
                        return;
                    }
                    videoPreviewActivity.checkPurchaseAndLoadAds();
                    return;
                }
                return;
            case 1:
                RemoteAdDetails remoteAdDetails = (RemoteAdDetails) obj;
                Intrinsics.checkNotNullParameter(videoPreviewActivity, "this$0");
                if (remoteAdDetails.getShow()) {
                    // On API 30 and later, WindowInsetsController hides the navigation bars, which
                    // a swipe brings back for a while. Older versions set the immersive-sticky,
                    // fullscreen and hide-navigation flags on the decor view.
                    if (Build.VERSION.SDK_INT >= 30) {
                        WindowInsetsController insetsController = videoPreviewActivity.getWindow().getInsetsController();
                        if (insetsController != null) {
                            insetsController.hide(WindowInsets.Type.navigationBars());
                            insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                        }
                    } else {
                        videoPreviewActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    }
                    ConstraintLayout constraintLayout2 = ((ActivityVideoPreviewBinding) videoPreviewActivity.getBinding()).parentLayout;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout2, "parentLayout");
                    String string = videoPreviewActivity.getString(R.string.admob_Msg_Recovery_BotomNative);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // Each run of this branch replaces whatever manager was stored in
                    // nativeAdManager before.
                    NativeAdManager nativeAdManager = new NativeAdManager(constraintLayout2, string);
                    videoPreviewActivity.nativeAdManager = nativeAdManager;
                    NativeShimmerBinding languageShimmerBinding = ((ActivityVideoPreviewBinding) videoPreviewActivity.getBinding()).layoutShimmerNew;
                    if (languageShimmerBinding != null) {
                        constraintLayout = languageShimmerBinding.getRoot();
                    }
                    // Type 1 passes layoutShimmerNew's root and false as the fourth argument,
                    // while the default branch uses layoutShimmer and true. Both use the same ad
                    // key, the same unit id string and 0.
                    nativeAdManager.loadAdWithPriority("admob_Msg_Recovery_BotomNative", constraintLayout, remoteAdDetails.getPriority(), false, 0);
                    return;
                }
                // When the remote flag says not to show, control passes to a type 4 observer on
                // nativeAdFlag, bound to the activity lifecycle.
                videoPreviewActivity.getRestoreViewModel().dataRepo.nativeAdFlag.observe(videoPreviewActivity, new VideoPreviewAdObserver(videoPreviewActivity, 4));
                return;
            case 2:
                RemoteAdDetails remoteAdDetails2 = (RemoteAdDetails) obj;
                Intrinsics.checkNotNullParameter(videoPreviewActivity, "this$0");
                // A shown flag ends here; only a hidden one chains to type 3 on imagesInterFlag.
                if (remoteAdDetails2.getShow()) {
                    return;
                }
                videoPreviewActivity.getRestoreViewModel().dataRepo.imagesInterFlag.observe(videoPreviewActivity, new VideoPreviewAdObserver(videoPreviewActivity, 3));
                return;
            case 3:
                RemoteAdDetails remoteAdDetails3 = (RemoteAdDetails) obj;
                Intrinsics.checkNotNullParameter(videoPreviewActivity, "this$0");
                if (remoteAdDetails3.getShow()) {
                    Log.e("ADs Testing", "REQUESTED : admob_Msg_Recovery_Onback_Interstitial");
                    // An existing interstitialAdBackVideoPreview, a true backAdLoading or a
                    // non-null backAdRequest each skip the load.
                    if (videoPreviewActivity.getRestoreViewModel().dataRepo.interstitialAdBackVideoPreview != null || videoPreviewActivity.getRestoreViewModel().dataRepo.backAdLoading || videoPreviewActivity.getRestoreViewModel().dataRepo.backAdRequest != null) {
                        Log.d("BackAd", "adMobExtensionFuntion Ad already loading or loaded. Skipping load.");
                        return;
                    }
                    Log.d("BackAd", "adMobExtensionFuntion call for load");
                    // Set before the load call, so a value delivered while the load is in progress
                    // hits the guard above.
                    videoPreviewActivity.getRestoreViewModel().dataRepo.backAdLoading = true;
                    String string2 = videoPreviewActivity.getString(R.string.admob_Backpress_videoPreview_Msg_Recovery_Interstitial);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    // The loader receives the ad key, the unit id read from resources,
                    // PreviewAdCallback code 0 and VideoPreviewAction code 0.
                    StatusHelpersKt.loadInterstitialAd(videoPreviewActivity, "admob_Backpress_videoPreview_Msg_Recovery_Interstitial", string2, new PreviewAdCallback(videoPreviewActivity, 0), new VideoPreviewAction(videoPreviewActivity, 0));
                    return;
                }
                return;
            default:
                RemoteAdDetails remoteAdDetails4 = (RemoteAdDetails) obj;
                Intrinsics.checkNotNullParameter(videoPreviewActivity, "this$0");
                // Type 4 loads the native ad only when show is true; a false value does nothing.
                if (remoteAdDetails4.getShow()) {
                    ConstraintLayout constraintLayout3 = ((ActivityVideoPreviewBinding) videoPreviewActivity.getBinding()).parentLayout;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout3, "parentLayout");
                    String string3 = videoPreviewActivity.getString(R.string.admob_Msg_Recovery_BotomNative);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    NativeAdManager nativeAdManager2 = new NativeAdManager(constraintLayout3, string3);
                    videoPreviewActivity.nativeAdManager = nativeAdManager2;
                    NativeShimmerBinding languageShimmerBinding2 = ((ActivityVideoPreviewBinding) videoPreviewActivity.getBinding()).layoutShimmer;
                    if (languageShimmerBinding2 != null) {
                        constraintLayout = languageShimmerBinding2.getRoot();
                    }
                    nativeAdManager2.loadAdWithPriority("admob_Msg_Recovery_BotomNative", constraintLayout, remoteAdDetails4.getPriority(), true, 0);
                    return;
                }
                return;
        }
    }
}
