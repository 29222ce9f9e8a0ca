/*
 * Handles AdMob full-screen ad events (shown, dismissed, failed to show) for one owner, and casts
 * target according to variant. The variants are: 0 the AppOpenAdManager, 1 the dashboard, 2
 * messages, 3 splash, 4 the image list, 5 image preview, 6 video detail, 7 video preview, 9 the
 * video list, and any other value the SDK30 video list. When an ad is shown, most variants clear
 * the interstitial stored in the owner's view model adState and, if the user was leaving, finish
 * or leave the screen. On dismissal or failure, the screens run the action waiting in adState.
 * They check its pending flags in a fixed order, so only the first flag set is acted on.
 */
package ads2;

import android.content.Intent;
import android.util.Log;
import android.view.WindowManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.callbacks.AdStatusListener;
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity;
import recover.deleted.messages.messagesrestore.view.activities.MessagesActivity;
import recover.deleted.messages.messagesrestore.view.activities.NewSplashActivity;
import recover.deleted.messages.messagesrestore.view.activities.ShowImagePlusVideoListActivity;
import recover.deleted.messages.messagesrestore.view.activities.images.ImagePreviewActivity;
import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosDetailActivity;
import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosMainActivity;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivity;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivity;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivitySDK30;

import kotlin.jvm.internal.Intrinsics;

public final class FullScreenCallback extends FullScreenContentCallback {
    // selects which screen (or the app open ad manager) the target is
    public final int variant;
    /**
     * Cast according to variant on every event; a variant paired with the wrong owner type throws
     * ClassCastException on its first event.
     */
    public final Object target;

    public FullScreenCallback(Object obj, int i10) {
        this.variant = i10;
        this.target = obj;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        switch (this.variant) {
            case 0:
                AppOpenAdManager appOpenAdManager = (AppOpenAdManager) this.target;
                // Cleared before the currentActivity check, so even after a teardown isShowingAd
                // does not stay true and block every later showAdIfAvailable.
                AppOpenAdManager.isShowingAd = false;
                // With no current activity the manager was torn down, so the dismissal leaves the
                // rest of its state untouched.
                if (appOpenAdManager.currentActivity != null) {
                    // Dropping the used ad makes isAdAvailable false. Without this, loadAd would
                    // see a fresh ad and skip the request.
                    appOpenAdManager.appOpenAd = null;
                    if (appOpenAdManager.getPrefs().getBoolean("open_ad")) {
                        appOpenAdManager.loadAd();
                    }
                    // OpenAppAdDisplayed is set true when the ad is shown and reset here.
                    appOpenAdManager.getPrefs().putBoolean("OpenAppAdDisplayed", false);
                    return;
                }
                return;
            case 1:
                // The dashboard variant takes no action on dismissal.
                return;
            case 2:
                ((MessagesActivity) this.target).finishIfLastActivity();
                return;
            case 3:
                Log.d("SplashAdTest", "Dismissed");
                NewSplashActivity newSplashActivity = (NewSplashActivity) this.target;
                // Splash moves on to home only while it is not already finishing.
                if (!newSplashActivity.isFinishing()) {
                    Log.d("SplashAdTest", "Move to home 358");
                    newSplashActivity.moveToHome();
                    return;
                }
                return;
            case 4:
                ShowImagePlusVideoListActivity showImagePlusVideoListActivity = (ShowImagePlusVideoListActivity) this.target;
                // The order is share, delete, repost, save. Only the first flag that is set runs,
                // and this call ignores the rest.
                if (showImagePlusVideoListActivity.getImageListViewModel().adState.imageListSharePending) {
                    showImagePlusVideoListActivity.shareCurrentFile();
                    return;
                }
                if (showImagePlusVideoListActivity.getImageListViewModel().adState.imageListDeletePending) {
                    showImagePlusVideoListActivity.deleteStatus();
                    return;
                } else if (showImagePlusVideoListActivity.getImageListViewModel().adState.imageListRepostPending) {
                    showImagePlusVideoListActivity.repostVideo();
                    return;
                } else if (showImagePlusVideoListActivity.getImageListViewModel().adState.imageListSavePending) {
                    showImagePlusVideoListActivity.saveVideo();
                    return;
                } else {
                    return;
                }
            case 5:
                ImagePreviewActivity imagePreviewActivity = (ImagePreviewActivity) this.target;
                // The order is save, share, repost, delete, and only the first pending action
                // runs.
                if (imagePreviewActivity.getViewModel().adState.previewSavePending) {
                    imagePreviewActivity.saveImage();
                    return;
                }
                if (imagePreviewActivity.getViewModel().adState.previewSharePending) {
                    imagePreviewActivity.shareCurrentImage();
                    return;
                } else if (imagePreviewActivity.getViewModel().adState.previewRepostPending) {
                    imagePreviewActivity.showRepostDialog();
                    return;
                } else if (imagePreviewActivity.getViewModel().adState.previewDeletePending) {
                    imagePreviewActivity.deleteFile();
                    return;
                } else {
                    return;
                }
            case 6:
                AllVideosDetailActivity allVideosDetailActivity = (AllVideosDetailActivity) this.target;
                // This screen drops its interstitial on dismissal; the other interstitial screens
                // drop it when the ad is shown.
                allVideosDetailActivity.getVideoViewModel().adState.interstitialAd = null;
                Log.d("BackAd", "adMobExtensionFuntion Ad dismiss");
                Log.d("BackAd", "adMobExtensionFuntion Ad dismiss check value repsot " + allVideosDetailActivity.getVideoViewModel().adState.videoDetailRepostPending);
                // Only share and repost are resumed here, and share takes priority.
                if (allVideosDetailActivity.getVideoViewModel().adState.videoDetailSharePending) {
                    allVideosDetailActivity.shareCurrentVideo();
                    return;
                }
                if (allVideosDetailActivity.getVideoViewModel().adState.videoDetailRepostPending) {
                    Log.d("BackAd", "adMobExtensionFuntion Ad dismiss and call repost video");
                    // Repost opens a dialog, so it runs only on a live activity. If the activity
                    // is finishing or destroyed, videoDetailDialogRetryPending is set instead and
                    // nothing is shown now.
                    if (!allVideosDetailActivity.isFinishing() && !allVideosDetailActivity.isDestroyed()) {
                        allVideosDetailActivity.setUpDialog();
                        allVideosDetailActivity.repostVideo();
                        return;
                    }
                    allVideosDetailActivity.getVideoViewModel().adState.videoDetailDialogRetryPending = true;
                    Log.w("BackAd", "Activity not valid, will retry showing dialog in onResume");
                    return;
                }
                return;
            case 7:
                VideoPreviewActivity videoPreviewActivity = (VideoPreviewActivity) this.target;
                // The order is save, share, repost, delete; the same order is used on the failure
                // path.
                if (videoPreviewActivity.getVideoPreviewViewModel().adState.previewSavePending) {
                    videoPreviewActivity.saveVideo();
                    return;
                }
                if (videoPreviewActivity.getVideoPreviewViewModel().adState.videoPreviewSharePending) {
                    videoPreviewActivity.shareVideo();
                    return;
                } else if (videoPreviewActivity.getVideoPreviewViewModel().adState.videoPreviewRepostPending) {
                    videoPreviewActivity.repostVideo();
                    return;
                } else if (videoPreviewActivity.getVideoPreviewViewModel().adState.videoPreviewDeletePending) {
                    videoPreviewActivity.deleteVideo();
                    return;
                } else {
                    return;
                }
            case 9:
                VideosListActivity videosListActivity = (VideosListActivity) this.target;
                // The order is open, dialog, save, and only the first pending flag runs.
                if (videosListActivity.getVideoListViewModel().adState.videoListOpenPending) {
                    videosListActivity.markAnimationShown();
                    return;
                }
                if (videosListActivity.getVideoListViewModel().adState.videoListDialogPending) {
                    videosListActivity.clearPendingDialog();
                    return;
                } else if (videosListActivity.getVideoListViewModel().adState.videoListSavePending) {
                    videosListActivity.clearPendingSave();
                    return;
                } else {
                    return;
                }
            default:
                VideosListActivitySDK30 videosListActivitySDK30 = (VideosListActivitySDK30) this.target;
                // The order is open, dialog, save, matching the other video list variant.
                if (videosListActivitySDK30.getVideosViewModel().adState.videoListOpenPending) {
                    videosListActivitySDK30.openCurrentVideo();
                    return;
                }
                if (videosListActivitySDK30.getVideosViewModel().adState.videoListDialogPending) {
                    videosListActivitySDK30.selectVideos();
                    return;
                } else if (videosListActivitySDK30.getVideosViewModel().adState.videoListSavePending) {
                    videosListActivitySDK30.refreshData();
                    return;
                } else {
                    return;
                }
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.variant) {
            case 0:
                // The app-open, dashboard and messages variants only validate the error.
                // isShowingAd and the stored ads are left unchanged.
                Intrinsics.checkNotNullParameter(adError, "adError");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(adError, "adError");
                return;
            case 2:
                Intrinsics.checkNotNullParameter(adError, "adError");
                return;
            case 3:
                Intrinsics.checkNotNullParameter(adError, "adError");
                NewSplashActivity newSplashActivity = (NewSplashActivity) this.target;
                // SplashDisplayed is reset because the ad never appeared;
                // onAdShowedFullScreenContent is what sets it true.
                newSplashActivity.sessionRepository.prefs.putBoolean("SplashDisplayed", false);
                Log.d("SplashAdTest", "onAdFailedToShowFullScreenContent");
                StringBuilder sb2 = new StringBuilder("Code ");
                sb2.append(adError.getCode());
                sb2.append(" : ");
                sb2.append(adError);
                Log.d("SplashAdTest", sb2.toString());
                // The cause is logged only when present.
                AdError cause = adError.getCause();
                if (cause != null) {
                    Log.d("SplashAdTest", "Cause " + cause);
                }
                // Splash moves to home if the language screen was shown. Otherwise it moves only
                // when both isConsentFlowStarted and isCreated are true; for example, consent
                // started but not created returns without navigating.
                if (!newSplashActivity.isFinishing()) {
                    if (!newSplashActivity.isLanguageScreenShown) {
                        if (!newSplashActivity.isConsentFlowStarted || !newSplashActivity.isCreated) {
                            return;
                        }
                        Log.d("SplashAdTest", "Move to home 377");
                        newSplashActivity.moveToHome();
                        return;
                    }
                    Log.d("SplashAdTest", "Move to home 381");
                    newSplashActivity.moveToHome();
                    return;
                }
                return;
            case 4:
                Intrinsics.checkNotNullParameter(adError, "adError");
                ShowImagePlusVideoListActivity showImagePlusVideoListActivity = (ShowImagePlusVideoListActivity) this.target;
                // The failure path runs the same pending-action chain as dismissal, so the user's
                // action still runs when the ad cannot be shown.
                if (showImagePlusVideoListActivity.getImageListViewModel().adState.imageListSharePending) {
                    showImagePlusVideoListActivity.shareCurrentFile();
                    return;
                }
                if (showImagePlusVideoListActivity.getImageListViewModel().adState.imageListDeletePending) {
                    showImagePlusVideoListActivity.deleteStatus();
                    return;
                } else if (showImagePlusVideoListActivity.getImageListViewModel().adState.imageListRepostPending) {
                    showImagePlusVideoListActivity.repostVideo();
                    return;
                } else if (showImagePlusVideoListActivity.getImageListViewModel().adState.imageListSavePending) {
                    showImagePlusVideoListActivity.saveVideo();
                    return;
                } else {
                    return;
                }
            case 5:
                Intrinsics.checkNotNullParameter(adError, "adError");
                ImagePreviewActivity imagePreviewActivity = (ImagePreviewActivity) this.target;
                // Same order as dismissal: save, share, repost, delete.
                if (imagePreviewActivity.getViewModel().adState.previewSavePending) {
                    imagePreviewActivity.saveImage();
                    return;
                }
                if (imagePreviewActivity.getViewModel().adState.previewSharePending) {
                    imagePreviewActivity.shareCurrentImage();
                    return;
                } else if (imagePreviewActivity.getViewModel().adState.previewRepostPending) {
                    imagePreviewActivity.showRepostDialog();
                    return;
                } else if (imagePreviewActivity.getViewModel().adState.previewDeletePending) {
                    imagePreviewActivity.deleteFile();
                    return;
                } else {
                    return;
                }
            case 6:
                Intrinsics.checkNotNullParameter(adError, "adError");
                AllVideosDetailActivity allVideosDetailActivity = (AllVideosDetailActivity) this.target;
                // Unlike dismissal, failure keeps the interstitial reference and calls repostVideo
                // without the lifecycle check or setUpDialog.
                if (allVideosDetailActivity.getVideoViewModel().adState.videoDetailSharePending) {
                    allVideosDetailActivity.shareCurrentVideo();
                    return;
                } else if (allVideosDetailActivity.getVideoViewModel().adState.videoDetailRepostPending) {
                    allVideosDetailActivity.repostVideo();
                    return;
                } else {
                    return;
                }
            case 7:
                Intrinsics.checkNotNullParameter(adError, "adError");
                VideoPreviewActivity videoPreviewActivity = (VideoPreviewActivity) this.target;
                // Same order as dismissal: save, share, repost, delete.
                if (videoPreviewActivity.getVideoPreviewViewModel().adState.previewSavePending) {
                    videoPreviewActivity.saveVideo();
                    return;
                }
                if (videoPreviewActivity.getVideoPreviewViewModel().adState.videoPreviewSharePending) {
                    videoPreviewActivity.shareVideo();
                    return;
                } else if (videoPreviewActivity.getVideoPreviewViewModel().adState.videoPreviewRepostPending) {
                    videoPreviewActivity.repostVideo();
                    return;
                } else if (videoPreviewActivity.getVideoPreviewViewModel().adState.videoPreviewDeletePending) {
                    videoPreviewActivity.deleteVideo();
                    return;
                } else {
                    return;
                }
            case 9:
                Intrinsics.checkNotNullParameter(adError, "adError");
                VideosListActivity videosListActivity = (VideosListActivity) this.target;
                // Same order as dismissal: open, dialog, save.
                if (videosListActivity.getVideoListViewModel().adState.videoListOpenPending) {
                    videosListActivity.markAnimationShown();
                    return;
                }
                if (videosListActivity.getVideoListViewModel().adState.videoListDialogPending) {
                    videosListActivity.clearPendingDialog();
                    return;
                } else if (videosListActivity.getVideoListViewModel().adState.videoListSavePending) {
                    videosListActivity.clearPendingSave();
                    return;
                } else {
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(adError, "adError");
                VideosListActivitySDK30 videosListActivitySDK30 = (VideosListActivitySDK30) this.target;
                // Same order as dismissal: open, dialog, save.
                if (videosListActivitySDK30.getVideosViewModel().adState.videoListOpenPending) {
                    videosListActivitySDK30.openCurrentVideo();
                    return;
                }
                if (videosListActivitySDK30.getVideosViewModel().adState.videoListDialogPending) {
                    videosListActivitySDK30.selectVideos();
                    return;
                } else if (videosListActivitySDK30.getVideosViewModel().adState.videoListSavePending) {
                    videosListActivitySDK30.refreshData();
                    return;
                } else {
                    return;
                }
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        switch (this.variant) {
            case 0:
                // Marks the app-open ad as on screen. showAdIfAvailable will not show another ad
                // until the dismissal clears this flag.
                AppOpenAdManager.isShowingAd = true;
                ((AppOpenAdManager) this.target).getPrefs().putBoolean("OpenAppAdDisplayed", true);
                return;
            case 1:
                DashBoardAtivity dashBoardAtivity = (DashBoardAtivity) this.target;
                // The shown interstitial is dropped from the dashboard's adState, and the
                // dashboard, as lifecycle owner, starts observing interstitialShownEvent.
                dashBoardAtivity.getDashboardViewModel().adState.resumeInterstitial = null;
                dashBoardAtivity.getDashboardViewModel().adState.interstitialShownEvent.observe(dashBoardAtivity, new AdStatusListener(dashBoardAtivity, 6));
                return;
            case 2:
                MessagesActivity messagesActivity = (MessagesActivity) this.target;
                // Only the stored interstitial is dropped; this screen finishes later, on
                // dismissal.
                messagesActivity.getItemViewModelAccessor().adState.previewInterstitial = null;
                return;
            case 3:
                NewSplashActivity newSplashActivity = (NewSplashActivity) this.target;
                newSplashActivity.getMainViewModel().adState.splashInterstitial = null;
                // These flags are set as soon as the ad appears; the failure path resets
                // SplashDisplayed instead.
                newSplashActivity.sessionRepository.prefs.putBoolean("SplashDisplayed", true);
                newSplashActivity.isBackPressed = true;
                Log.d("SplashAdTest", "onAdShowedFullScreenContent");
                return;
            case 4:
                ShowImagePlusVideoListActivity showImagePlusVideoListActivity = (ShowImagePlusVideoListActivity) this.target;
                showImagePlusVideoListActivity.getImageListViewModel().adState.downloadInterstitial = null;
                // If the user was leaving, the screen finishes while the ad covers it and -1 is
                // stored under currentPlayingPosition.
                if (showImagePlusVideoListActivity.isBackPressed() && !showImagePlusVideoListActivity.isFinishing()) {
                    showImagePlusVideoListActivity.finish();
                    showImagePlusVideoListActivity.getDataRepository().prefs.putInt(-1, "currentPlayingPosition");
                    return;
                }
                return;
            case 5:
                ImagePreviewActivity imagePreviewActivity = (ImagePreviewActivity) this.target;
                imagePreviewActivity.getViewModel().adState.interstitialAd = null;
                // A back press that triggered the ad ends the screen through finishWithResult.
                if (imagePreviewActivity.isBackPressed()) {
                    imagePreviewActivity.finishWithResult();
                    return;
                }
                return;
            case 6:
                AllVideosDetailActivity allVideosDetailActivity = (AllVideosDetailActivity) this.target;
                // On a back-press exit, the keep-screen-on flag is cleared first, and finish is
                // skipped if the activity is already finishing.
                if (allVideosDetailActivity.getBackPressed()) {
                    Log.d("BackAd", "adMobExtensionFuntion show fullscreen");
                    allVideosDetailActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    if (!allVideosDetailActivity.isFinishing()) {
                        allVideosDetailActivity.finish();
                        return;
                    }
                    return;
                }
                return;
            case 7:
                Log.e("ADs Testing", "DISPLAYED : admob_Msg_Recovery_Onback_Interstitial");
                VideoPreviewActivity videoPreviewActivity = (VideoPreviewActivity) this.target;
                // The interstitial is cleared before the exit branch, so it is dropped whether or
                // not the user was leaving.
                videoPreviewActivity.getVideoPreviewViewModel().adState.videoPreviewInterstitial = null;
                if (videoPreviewActivity.getBackPressed()) {
                    videoPreviewActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    // The exit path is chosen in this order: open AllVideosMainActivity with
                    // isFromExternal set to true, return to the caller, or simply finish.
                    if (videoPreviewActivity.openMainOnExit) {
                        videoPreviewActivity.finish();
                        Intent intent = new Intent(videoPreviewActivity, AllVideosMainActivity.class);
                        intent.putExtra("isFromExternal", true);
                        videoPreviewActivity.startActivity(intent);
                        return;
                    }
                    if (videoPreviewActivity.returnOnExit) {
                        videoPreviewActivity.returnToCaller();
                        return;
                    } else if (!videoPreviewActivity.isFinishing()) {
                        videoPreviewActivity.finish();
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 9:
                VideosListActivity videosListActivity = (VideosListActivity) this.target;
                videosListActivity.getVideoListViewModel().adState.videoListInterstitial = null;
                // A back press that was already handled finishes the list through finishAfterAd
                // once the ad is up.
                if (videosListActivity.isBackHandled) {
                    videosListActivity.finishAfterAd();
                    return;
                }
                return;
            default:
                VideosListActivitySDK30 videosListActivitySDK302 = (VideosListActivitySDK30) this.target;
                videosListActivitySDK302.getVideosViewModel().adState.videoListInterstitial = null;
                // A pending back press finishes the screen through finishAfterAd once the ad is
                // up.
                if (videosListActivitySDK302.backPressPending) {
                    videosListActivitySDK302.finishAfterAd();
                    return;
                }
                return;
        }
    }
}
