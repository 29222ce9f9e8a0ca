/*
 * Handles taps on the image-list screen's action buttons, with the action picked by the kind given
 * at construction: 0 reposts, 1 shares, 2 saves, and any other value acts as a back press. Each of
 * the first three sets a clicked flag on the image view model's state, then tries to put a
 * full-screen interstitial in front of the action. When it uses the ads manager's
 * resumeInterstitial or ratingInterstitial, it attaches a callback that carries out the action
 * after the ad closes or fails. When no ad is held, the action runs at once.
 */
package app.ads3;

import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.jvm.internal.Intrinsics;
import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivity;

public final class AdClickListener implements View.OnClickListener {
    /**
     * Branch selector for onClick: 0 repost, 1 share, 2 save, and any other value is a back press.
     */
    public final int kind;
    public final ImagesListActivity activity;

    public AdClickListener(ImagesListActivity imagesListActivity, int kind) {
        this.kind = kind;
        this.activity = imagesListActivity;
    }

    @Override
    public final void onClick(View view) {
        InterstitialAd adToShow;
        int i = this.kind;
        final ImagesListActivity imagesListActivity = this.activity;
        switch (i) {
            case 0: {
                int flag = ImagesListActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(imagesListActivity, "this$0");
                // The flag is set before any ad appears, so callbacks that read these flags later
                // can tell which action was asked for. FullScreenCallback kind 0 is one of them.
                imagesListActivity.getImageViewModel().imageState.repostClicked = true;
                // Sources are tried in order: the ads manager's resumeInterstitial, then the image
                // state's pendingInterstitial, and last the plain action with no ad.
                if (imagesListActivity.getAdViewModel().adsManager.resumeInterstitial != null) {
                    InterstitialAd resumeAd = imagesListActivity.getAdViewModel().adsManager.resumeInterstitial;
                    if (resumeAd != null) {
                        // ExitAdCallback reposts once the ad closes, or shows the fallback ad if
                        // this one fails. It also nulls resumeInterstitial, so a later tap no
                        // longer reaches this ad.
                        resumeAd.setFullScreenContentCallback(new ExitAdCallback(imagesListActivity));
                    }
                    // The field is read again and null-checked rather than reusing resumeAd. Show
                    // is skipped if it is null by now.
                    InterstitialAd shownAd = imagesListActivity.getAdViewModel().adsManager.resumeInterstitial;
                    if (shownAd != null) {
                        shownAd.show(imagesListActivity);
                    }
                } else {
                    // This path attaches no callback, so this method does not run the repost when
                    // pendingInterstitial is shown.
                    InterstitialAd pendingAd = imagesListActivity.getImageViewModel().imageState.pendingInterstitial;
                    if (pendingAd != null) {
                        pendingAd.show(imagesListActivity);
                    } else {
                        imagesListActivity.repostCurrentImage();
                    }
                }
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(imagesListActivity, "this$0");
                imagesListActivity.getImageViewModel().imageState.shareClicked = true;
                if (imagesListActivity.getAdViewModel().adsManager.resumeInterstitial != null) {
                    InterstitialAd resumeAd = imagesListActivity.getAdViewModel().adsManager.resumeInterstitial;
                    if (resumeAd != null) {
                        // ShareAdCallback does the same job as ExitAdCallback, but its final
                        // action is shareCurrentImage.
                        resumeAd.setFullScreenContentCallback(new ShareAdCallback(imagesListActivity));
                    }
                    InterstitialAd shownAd = imagesListActivity.getAdViewModel().adsManager.resumeInterstitial;
                    if (shownAd != null) {
                        shownAd.show(imagesListActivity);
                    }
                } else {
                    InterstitialAd pendingAd = imagesListActivity.getImageViewModel().imageState.pendingInterstitial;
                    if (pendingAd != null) {
                        pendingAd.show(imagesListActivity);
                    } else {
                        imagesListActivity.shareCurrentImage();
                    }
                }
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(imagesListActivity, "this$0");
                // Save is the only action with a third ad source, the ads manager's
                // ratingInterstitial, which is tried between resumeInterstitial and
                // pendingInterstitial.
                imagesListActivity.getImageViewModel().imageState.saveClicked = true;
                if (imagesListActivity.getAdViewModel().adsManager.resumeInterstitial != null) {
                    InterstitialAd resumeAd = imagesListActivity.getAdViewModel().adsManager.resumeInterstitial;
                    if (resumeAd != null) {
                        // ProceedAdCallback saves once the resume ad closes.
                        resumeAd.setFullScreenContentCallback(new ProceedAdCallback(imagesListActivity));
                    }
                    adToShow = imagesListActivity.getAdViewModel().adsManager.resumeInterstitial;
                    // If the field is null by now, the method returns without showing an ad and
                    // without saving.
                    if (adToShow == null) {
                        return;
                    }
                } else if (imagesListActivity.getAdViewModel().adsManager.ratingInterstitial != null) {
                    // Shows of the save interstitial are recorded under two keys, one for the
                    // first time and one for this session. AdsObserver later reads these same key
                    // names through imageState.prefs to choose between loading the save ad and the
                    // back-press ad.
                    imagesListActivity.getImageViewModel().imageState.prefsStore.saveBoolean("save_Inter_Ad_First_Time", true);
                    imagesListActivity.getImageViewModel().imageState.prefsStore.saveBoolean("isSaveInterAdShownInSession", true);
                    InterstitialAd ratingAd = imagesListActivity.getAdViewModel().adsManager.ratingInterstitial;
                    if (ratingAd != null) {
                        // SaveAdCallback clears ratingInterstitial and saves once this ad closes.
                        ratingAd.setFullScreenContentCallback(new SaveAdCallback(imagesListActivity));
                    }
                    adToShow = imagesListActivity.getAdViewModel().adsManager.ratingInterstitial;
                    if (adToShow == null) {
                        return;
                    }
                } else {
                    InterstitialAd pendingAd = imagesListActivity.getImageViewModel().imageState.pendingInterstitial;
                    if (pendingAd != null) {
                        pendingAd.show(imagesListActivity);
                    } else {
                        imagesListActivity.saveCurrentImage();
                    }
                    return;
                }
                // One show call serves both the resume branch and the rating branch, and the
                // callback attached above then performs the save.
                adToShow.show(imagesListActivity);
                return;
            }
            default: {
                // The back press involves no ad logic here and touches no clicked flag.
                Intrinsics.checkNotNullParameter(imagesListActivity, "this$0");
                imagesListActivity.onBackPressed();
                return;
            }
        }
    }
}
