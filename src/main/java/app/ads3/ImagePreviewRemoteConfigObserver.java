/*
 * Reacts to remote ad settings for the image preview screen, with the type code deciding how each
 * emitted value is read and what follows. Types 0 and 4 place the bottom native ad into the parent
 * layout; type 0 also hides the navigation bar and, when its setting is off, subscribes a type 4
 * observer to the secondary native settings. Type 1 subscribes a type 3 observer to the back-press
 * interstitial settings only when its own setting is off, and type 3 starts loading that
 * interstitial unless the manager already holds one. Type 2 calls loadAds on a true value when no
 * ads were requested yet.
 */
package app.ads3;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.media.StatusHelpersKt;
import ads2.NativeAdManager;
import app.binding.ImagePreviewBinding;
import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.helper.firebase.RemoteAdDetails;
import recover.deleted.messages.messagesrestore.view.activities.images.ImagePreviewActivity;

public final class ImagePreviewRemoteConfigObserver implements Observer {
    /**
     * Types 0, 1, 3 and 4 expect a RemoteAdDetails value and type 2 a Boolean; any code other than
     * 0 to 3 runs the default branch.
     */
    public final int type;
    public final ImagePreviewActivity activity;

    public ImagePreviewRemoteConfigObserver(ImagePreviewActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        int type = this.type;
        ImagePreviewActivity activity = this.activity;
        switch (type) {
            case 0:
                {
                    // The cast throws ClassCastException if the observed source emits another
                    // type, so the type code must match the LiveData it observes.
                    RemoteAdDetails details = (RemoteAdDetails) value;
                    if (details.getShow()) {
                        // Hide the navigation bar before the bottom native ad is placed
                        if (Build.VERSION.SDK_INT >= 30) {
                            WindowInsetsController insetsController = activity.getWindow().getInsetsController();
                            if (insetsController != null) {
                                insetsController.hide(WindowInsets.Type.navigationBars());
                                StatusHelpersKt.configureInsetsController(insetsController);
                            }
                        } else {
                            // The legacy system UI flags for hiding the bars.
                            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                        }
                        ConstraintLayout parentLayout = ((ImagePreviewBinding) activity.getBinding()).parentLayout;
                        String string = activity.getString(R.string.admob_Msg_Recovery_BotomNative);
                        // The primary placement uses layoutShimmerNew as its placeholder and
                        // passes false, while the default branch uses layoutShimmer and passes
                        // true.
                        new NativeAdManager(parentLayout, string)
                                .loadAdWithPriority("admob_Msg_Recovery_BotomNative",
                                ((ImagePreviewBinding) activity.getBinding()).layoutShimmerNew.getRoot(),
                                details.getPriority(), false, 0);
                    } else {
                        // Falls back to the secondary native settings; the new observer runs the
                        // default branch and is bound to the activity's lifecycle.
                        activity.getViewModel().adsManager.secondaryNativeAdDetails.observe(activity,
                                new ImagePreviewRemoteConfigObserver(activity, 4));
                    }
                    return;
                }
            case 1:
                {
                    RemoteAdDetails details = (RemoteAdDetails) value;
                    // Only an off setting leads to watching the back-press interstitial settings;
                    // an on setting does nothing here.
                    if (!details.getShow()) {
                        activity.getViewModel().adsManager.backPressInterstitialDetails.observe(activity,
                                new ImagePreviewRemoteConfigObserver(activity, 3));
                    }
                    return;
                }
            case 2:
                {
                    // A null emission would throw on unboxing, so the source must emit true or
                    // false.
                    Boolean enabled = (Boolean) value;
                    // isAdRequested keeps loadAds from running again on repeated true emissions.
                    if (enabled && !activity.isAdRequested()) {
                        activity.loadAds();
                    }
                    return;
                }
            case 3:
                {
                    RemoteAdDetails details = (RemoteAdDetails) value;
                    if (details.getShow()) {
                        // && binds tighter than ||, so loading is skipped when interstitialAd
                        // exists and is loading, or when any preloaded ad exists; interstitialAd
                        // null, loading true and preloaded null still loads.
                        if (activity.getViewModel().adsManager.interstitialAd != null
                                && activity.getViewModel().adsManager.isInterstitialLoading
                                || activity.getViewModel().adsManager.preloadedInterstitialAd != null) {
                            Log.d("BackAd", "adMobExtensionFuntion Ad already loading or loaded. Skipping load.");
                        } else {
                            Log.d("BackAd", "adMobExtensionFuntion call for load");
                            // Marked as loading before the request; both handlers passed to
                            // loadInterstitialAd are built with code 0.
                            activity.getViewModel().adsManager.isInterstitialLoading = true;
                            String string = activity.getString(R.string.admob_Backpress_imagePreview_Msg_Recovery_Interstitial);
                            StatusHelpersKt.loadInterstitialAd(activity, "admob_Backpress_imagePreview_Msg_Recovery_Interstitial", string,
                                    new PreviewAdHandler(activity, 0), new PreviewFileAction(activity, 0));
                        }
                    }
                    return;
                }
            default:
                {
                    RemoteAdDetails details = (RemoteAdDetails) value;
                    // Secondary placement happens only when show is on; otherwise nothing is
                    // placed and no further fallback is tried.
                    if (details.getShow()) {
                        ConstraintLayout parentLayout = ((ImagePreviewBinding) activity.getBinding()).parentLayout;
                        String string = activity.getString(R.string.admob_Msg_Recovery_BotomNative);
                        new NativeAdManager(parentLayout, string)
                                .loadAdWithPriority("admob_Msg_Recovery_BotomNative",
                                ((ImagePreviewBinding) activity.getBinding()).layoutShimmer.getRoot(),
                                details.getPriority(), true, 0);
                    }
                    return;
                }
        }
    }
}
