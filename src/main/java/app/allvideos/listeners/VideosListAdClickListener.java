/*
 * Click handler for VideosListActivitySDK30 buttons, where the constructor's int selects the
 * action. Actions 0 and 1 post VideosListSdk30Runnable to the main thread after 500 or 100 ms.
 * Actions 2 to 4 show the first available interstitial, preferring the back-ad view model's
 * backInterstitial with a per-action full-screen callback. When no ad exists, they call the
 * activity's follow-up method directly. Actions 2 and 3 set a request flag in the videos
 * repository first, action 5 goes back, and any other code does nothing.
 */
package app.allvideos.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.binding.ActivityShowVideoListBinding;

import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivitySDK30;

public final class VideosListAdClickListener implements View.OnClickListener {
    // Selects which click action this instance performs.
    public final int action;
    public final VideosListActivitySDK30 activity;

    public VideosListAdClickListener(VideosListActivitySDK30 videosListActivitySDK30, int i) {
        this.action = i;
        this.activity = videosListActivitySDK30;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // unit stays non-null when an ad is shown. It becomes null when the fallback
        // listInterstitial is missing, and a null unit runs the direct follow-up action.
        Unit unit = Unit.INSTANCE;
        VideosListActivitySDK30 videosListActivitySDK30 = this.activity;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(videosListActivitySDK30, "this$0");
                try {
                    // Shows the pause button image, then runs runnable code 1 after 500 ms.
                    // Exceptions end the click silently.
                    ImageView imageView = ((ActivityShowVideoListBinding) videosListActivitySDK30.getBinding()).videoPauseButton;
                    if (imageView != null) {
                        imageView.setVisibility(0);
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new VideosListSdk30Runnable(videosListActivitySDK30, 1), 500L);
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 1:
                Intrinsics.checkNotNullParameter(videosListActivitySDK30, "this$0");
                try {
                    // Action 1 only posts runnable code 0 after 100 ms.
                    new Handler(Looper.getMainLooper()).postDelayed(new VideosListSdk30Runnable(videosListActivitySDK30, 0), 100L);
                    return;
                } catch (Exception unused2) {
                    return;
                }
            case 2:
                Intrinsics.checkNotNullParameter(videosListActivitySDK30, "this$0");
                // refreshRequested is set whether or not an ad is shown.
                videosListActivitySDK30.getVideosViewModel().repository.refreshRequested = true;
                // backInterstitial takes priority and gets SdkInterstitialCallback. This path does
                // not call refreshData directly.
                if (videosListActivitySDK30.getBackAdViewModel().repository.backInterstitial != null) {
                    InterstitialAd interstitialAd = videosListActivitySDK30.getBackAdViewModel().repository.backInterstitial;
                    if (interstitialAd != null) {
                        interstitialAd.setFullScreenContentCallback(new SdkInterstitialCallback(videosListActivitySDK30));
                    }
                    InterstitialAd interstitialAd2 = videosListActivitySDK30.getBackAdViewModel().repository.backInterstitial;
                    if (interstitialAd2 != null) {
                        interstitialAd2.show(videosListActivitySDK30);
                        return;
                    }
                    return;
                }
                // Fallback: listInterstitial is shown without setting a callback here. If it is
                // null, refreshData runs at once.
                InterstitialAd interstitialAd3 = videosListActivitySDK30.getVideosViewModel().repository.listInterstitial;
                if (interstitialAd3 != null) {
                    interstitialAd3.show(videosListActivitySDK30);
                } else {
                    unit = null;
                }
                if (unit == null) {
                    videosListActivitySDK30.refreshData();
                    return;
                }
                return;
            case 3:
                Intrinsics.checkNotNullParameter(videosListActivitySDK30, "this$0");
                // proceedRequested is set before any ad check, like refreshRequested in action 2.
                videosListActivitySDK30.getVideosViewModel().repository.proceedRequested = true;
                if (videosListActivitySDK30.getBackAdViewModel().repository.backInterstitial != null) {
                    InterstitialAd interstitialAd4 = videosListActivitySDK30.getBackAdViewModel().repository.backInterstitial;
                    if (interstitialAd4 != null) {
                        // VideosSdk30FirstAdCallback is attached; selectVideos is not called
                        // directly on this path.
                        interstitialAd4.setFullScreenContentCallback(new VideosSdk30FirstAdCallback(videosListActivitySDK30));
                    }
                    InterstitialAd interstitialAd5 = videosListActivitySDK30.getBackAdViewModel().repository.backInterstitial;
                    if (interstitialAd5 != null) {
                        interstitialAd5.show(videosListActivitySDK30);
                        return;
                    }
                    return;
                }
                InterstitialAd interstitialAd6 = videosListActivitySDK30.getVideosViewModel().repository.listInterstitial;
                if (interstitialAd6 != null) {
                    interstitialAd6.show(videosListActivitySDK30);
                } else {
                    unit = null;
                }
                if (unit == null) {
                    // Runs only when no interstitial of either kind is held.
                    videosListActivitySDK30.selectVideos();
                    return;
                }
                return;
            case 4:
                Intrinsics.checkNotNullParameter(videosListActivitySDK30, "this$0");
                // Action 4 tries three ads in order: backInterstitial, then saveInterstitial, then
                // listInterstitial. It opens the current video directly only when all three are
                // null.
                if (videosListActivitySDK30.getBackAdViewModel().repository.backInterstitial != null) {
                    InterstitialAd interstitialAd7 = videosListActivitySDK30.getBackAdViewModel().repository.backInterstitial;
                    if (interstitialAd7 != null) {
                        interstitialAd7.setFullScreenContentCallback(new VideosSdk30SecondAdCallback(videosListActivitySDK30));
                    }
                    InterstitialAd interstitialAd8 = videosListActivitySDK30.getBackAdViewModel().repository.backInterstitial;
                    if (interstitialAd8 != null) {
                        interstitialAd8.show(videosListActivitySDK30);
                        return;
                    }
                    return;
                }
                if (videosListActivitySDK30.getBackAdViewModel().repository.saveInterstitial != null) {
                    // Both flags are set to true before the save interstitial shows.
                    // VideosListAdObserver reads these same key names to decide whether to load
                    // the save and back ads.
                    videosListActivitySDK30.getVideosViewModel().repository.prefs.putBoolean("save_Inter_Ad_First_Time", true);
                    videosListActivitySDK30.getVideosViewModel().repository.prefs.putBoolean("isSaveInterAdShownInSession", true);
                    InterstitialAd interstitialAd9 = videosListActivitySDK30.getBackAdViewModel().repository.saveInterstitial;
                    if (interstitialAd9 != null) {
                        interstitialAd9.setFullScreenContentCallback(new VideosSdk30ThirdAdCallback(videosListActivitySDK30));
                    }
                    InterstitialAd interstitialAd10 = videosListActivitySDK30.getBackAdViewModel().repository.saveInterstitial;
                    if (interstitialAd10 != null) {
                        interstitialAd10.show(videosListActivitySDK30);
                        return;
                    }
                    return;
                }
                // saveRequested is set only on this last path, not when a back or save ad is
                // shown.
                videosListActivitySDK30.getVideosViewModel().repository.saveRequested = true;
                InterstitialAd interstitialAd11 = videosListActivitySDK30.getVideosViewModel().repository.listInterstitial;
                if (interstitialAd11 != null) {
                    interstitialAd11.show(videosListActivitySDK30);
                } else {
                    unit = null;
                }
                if (unit == null) {
                    videosListActivitySDK30.openCurrentVideo();
                    return;
                }
                return;
            case 5:
                Intrinsics.checkNotNullParameter(videosListActivitySDK30, "this$0");
                videosListActivitySDK30.onBackPressed();
                return;
            default:
                // Unknown codes do nothing beyond the null check.
                Intrinsics.checkNotNullParameter(videosListActivitySDK30, "this$0");
                return;
        }
    }
}
