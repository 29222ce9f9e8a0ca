/*
 * Runs the image preview's actions behind an interstitial: action 0 saves, 1 shares, 2 opens the
 * repost dialog, 3 deletes, and any other code goes back. Each of the first four branches sets its
 * requested flag on adsManager, then either shows interstitialAd with a matching callback that
 * runs the action after the ad, or shows preloadedInterstitialAd with no callback attached here,
 * or runs the action at once when neither ad exists. The callbacks and this listener share the
 * adsManager fields, which the callbacks clear once an ad is used.
 */
package app.ads3;

import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.Unit;
import recover.deleted.messages.messagesrestore.view.activities.images.ImagePreviewActivity;

public final class ImagePreviewClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so a given listener instance always runs the same branch.
     */
    public final int action;
    public final ImagePreviewActivity activity;

    public ImagePreviewClickListener(ImagePreviewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Non-null once the preloaded interstitial has been shown
        Unit shown = Unit.INSTANCE;
        int action = this.action;
        ImagePreviewActivity activity = this.activity;
        switch (action) {
            case 0:
                {
                    // The flag is set first, whether or not any ad ends up being shown.
                    activity.getViewModel().adsManager.topActionRequested = true;
                    if (activity.getViewModel().adsManager.interstitialAd != null) {
                        InterstitialAd ad = activity.getViewModel().adsManager.interstitialAd;
                        if (ad != null) {
                            // The callback carries the save action, so with this ad saveImage runs
                            // from the callback after dismissal or a failed show, not here.
                            ad.setFullScreenContentCallback(new ImagePreviewTopAdCallback(activity));
                        }
                        InterstitialAd ad1 = activity.getViewModel().adsManager.interstitialAd;
                        if (ad1 != null) {
                            ad1.show(activity);
                        }
                    } else {
                        InterstitialAd ad = activity.getViewModel().adsManager.preloadedInterstitialAd;
                        if (ad != null) {
                            // When the preloaded ad is shown, saveImage is not called here; that
                            // ad's existing callback decides what follows.
                            ad.show(activity);
                        } else {
                            // With no ad of either kind shown becomes null; for example
                            // interstitialAd null and preloadedInterstitialAd null lead straight
                            // to saveImage.
                            shown = null;
                        }
                        if (shown == null) {
                            activity.saveImage();
                        }
                    }
                    return;
                }
            case 1:
                {
                    // Same pattern as action 0 with the bottom flag, ImagePreviewBottomAdCallback
                    // and shareCurrentImage.
                    activity.getViewModel().adsManager.bottomActionRequested = true;
                    if (activity.getViewModel().adsManager.interstitialAd != null) {
                        InterstitialAd ad = activity.getViewModel().adsManager.interstitialAd;
                        if (ad != null) {
                            ad.setFullScreenContentCallback(new ImagePreviewBottomAdCallback(activity));
                        }
                        InterstitialAd ad1 = activity.getViewModel().adsManager.interstitialAd;
                        if (ad1 != null) {
                            ad1.show(activity);
                        }
                    } else {
                        InterstitialAd ad = activity.getViewModel().adsManager.preloadedInterstitialAd;
                        if (ad != null) {
                            ad.show(activity);
                        } else {
                            shown = null;
                        }
                        if (shown == null) {
                            activity.shareCurrentImage();
                        }
                    }
                    return;
                }
            case 2:
                {
                    // Same pattern with the second flag, ImagePreviewSecondAdCallback and
                    // showRepostDialog.
                    activity.getViewModel().adsManager.secondActionRequested = true;
                    if (activity.getViewModel().adsManager.interstitialAd != null) {
                        InterstitialAd ad = activity.getViewModel().adsManager.interstitialAd;
                        if (ad != null) {
                            ad.setFullScreenContentCallback(new ImagePreviewSecondAdCallback(activity));
                        }
                        InterstitialAd ad1 = activity.getViewModel().adsManager.interstitialAd;
                        if (ad1 != null) {
                            ad1.show(activity);
                        }
                    } else {
                        InterstitialAd ad = activity.getViewModel().adsManager.preloadedInterstitialAd;
                        if (ad != null) {
                            ad.show(activity);
                        } else {
                            shown = null;
                        }
                        if (shown == null) {
                            activity.showRepostDialog();
                        }
                    }
                    return;
                }
            case 3:
                {
                    // Same pattern with the third flag, ImagePreviewThirdAdCallback and
                    // deleteFile.
                    activity.getViewModel().adsManager.thirdActionRequested = true;
                    if (activity.getViewModel().adsManager.interstitialAd != null) {
                        InterstitialAd ad = activity.getViewModel().adsManager.interstitialAd;
                        if (ad != null) {
                            ad.setFullScreenContentCallback(new ImagePreviewThirdAdCallback(activity));
                        }
                        InterstitialAd ad1 = activity.getViewModel().adsManager.interstitialAd;
                        if (ad1 != null) {
                            ad1.show(activity);
                        }
                    } else {
                        InterstitialAd ad = activity.getViewModel().adsManager.preloadedInterstitialAd;
                        if (ad != null) {
                            ad.show(activity);
                        } else {
                            shown = null;
                        }
                        if (shown == null) {
                            activity.deleteFile();
                        }
                    }
                    return;
                }
            default:
                {
                    // Any code outside 0 to 3 goes back directly, without an ad or a requested
                    // flag.
                    activity.onBackPressed();
                    return;
                }
        }
    }
}
