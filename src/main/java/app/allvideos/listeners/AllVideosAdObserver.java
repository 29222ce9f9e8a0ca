/*
 * LiveData observer bound to AllVideosDetailActivity, where the integer step picks one of four
 * reactions to a RemoteAdDetails value. Steps 0 and 1 put an interstitial in front of reposting or
 * sharing the current video. When the feature interstitial is shown, the action is not run here;
 * when the ad is missing, the action runs at once. Step 2 registers a step-3 observer on mediaLive
 * when the remote show flag is false. Step 3 loads the back-press interstitial unless one is
 * already loaded or loading. The steps share state through the activity's interAdFirstTime field,
 * the video view model's dataRepo and its persisted checks store.
 */
package app.allvideos.listeners;

import android.util.Log;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import androidx.lifecycle.Observer;
import app.ads.nativeui.ActivityAdCallbacks;
import kotlin.Unit;
import app.media.StatusHelpersKt;
import kotlin.jvm.internal.Intrinsics;
import app.viewmodel.SettingsViewModel;
import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.helper.firebase.RemoteAdDetails;
import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosDetailActivity;

public final class AllVideosAdObserver implements Observer {
    /**
     * Selects the branch of onChanged: 0 repost, 1 share, 2 flag check, and any other value the
     * back-press interstitial load.
     */
    public final int step;
    /**
     * Host screen whose view models, fields and methods every branch reads and writes.
     */
    public final AllVideosDetailActivity activity;

    public AllVideosAdObserver(AllVideosDetailActivity activity, int i) {
        this.step = i;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Stays Unit.INSTANCE only if an interstitial was shown; it is set to null when the ad is
        // absent, which is the signal to run the action directly.
        Unit unit = Unit.INSTANCE;
        AllVideosDetailActivity activity = this.activity;

        switch (this.step) {
            case 0:
                RemoteAdDetails it = (RemoteAdDetails) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Log.d("Check", "onCreate: check Save inter value " + it.getStatus());
                // firstTimeSaveInter shows the ad only once: interAdFirstTime and the persisted
                // save_Inter_Ad_First_Time flag are set before the show, so later changes take the
                // already-shown path and repost immediately.
                if (Intrinsics.areEqual(it.getStatus(), "firstTimeSaveInter")) {
                    if (!activity.interAdFirstTime) {
                        Log.d("Check", "onCreate: first Time Save Inter value on and not show 1st time");
                        activity.interAdFirstTime = true;
                        activity.getVideoViewModel().dataRepo.checks.putBoolean("save_Inter_Ad_First_Time", true);
                        // errorAdShown is written before the null check, so it is set even when
                        // featureInterstitial turns out to be null.
                        activity.getVideoViewModel().dataRepo.errorAdShown = true;
                        Log.d("BackAd", "click share button");
                        Log.d("BackAd", "click share button value is " + activity.getVideoViewModel().dataRepo.errorAdShown);
                        InterstitialAd interstitialAd_call = activity.getVideoViewModel().dataRepo.featureInterstitial;
                        if (interstitialAd_call != null) {
                            interstitialAd_call.show(activity);
                        } else {
                            unit = null;
                        }
                        // If the ad was shown, return without reposting; if there was no ad, fall
                        // through to repostVideo below.
                        if (unit != null) {
                            return;
                        }
                    } else {
                        Log.d("Check", "onCreate: first Time Save Inter value on already show inter add");
                    }
                } else if (Intrinsics.areEqual(it.getStatus(), "allWaysShow")) {
                    Log.d("Check", "onCreate: all Ways Save Inter value on");
                    activity.getVideoViewModel().dataRepo.errorAdShown = true;
                    Log.d("BackAd", "click share button");
                    Log.d("BackAd", "click share button value is " + activity.getVideoViewModel().dataRepo.errorAdShown);
                    InterstitialAd interstitialAd_call2 = activity.getVideoViewModel().dataRepo.featureInterstitial;
                    if (interstitialAd_call2 != null) {
                        interstitialAd_call2.show(activity);
                    } else {
                        unit = null;
                    }
                    if (unit != null) {
                        return;
                    }
                } else if (Intrinsics.areEqual(it.getStatus(), "off")) {
                    Log.d("Check", "onCreate: Save Inter value off");
                } else {
                    Log.d("Check", "onCreate: else condition");
                }
                // Reached for off, for unknown statuses, for an already-used first-time ad, or
                // when the interstitial is missing.
                activity.repostVideo();
                break;
            case 1:
                RemoteAdDetails it2 = (RemoteAdDetails) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Log.d("Check", "onCreate: check Save inter value " + it2.getStatus());
                // Mirrors step 0, but sets warningAdShown instead of errorAdShown and ends in
                // shareCurrentVideo.
                if (Intrinsics.areEqual(it2.getStatus(), "firstTimeSaveInter")) {
                    if (activity.interAdFirstTime) {
                        Log.d("Check", "onCreate: first Time Save Inter value on already show inter add");
                    } else {
                        Log.d("Check", "onCreate: first Time Save Inter value on and not show 1st time");
                        activity.interAdFirstTime = true;
                        activity.getVideoViewModel().dataRepo.checks.putBoolean("save_Inter_Ad_First_Time", true);
                        activity.getVideoViewModel().dataRepo.warningAdShown = true;
                        InterstitialAd interstitialAd_call3 = activity.getVideoViewModel().dataRepo.featureInterstitial;
                        if (interstitialAd_call3 != null) {
                            interstitialAd_call3.show(activity);
                        } else {
                            unit = null;
                        }
                        if (unit != null) {
                            return;
                        }
                        Log.d("BackAd", "call for share function if ad not show");
                    }
                } else if (!Intrinsics.areEqual(it2.getStatus(), "allWaysShow")) {
                    if (Intrinsics.areEqual(it2.getStatus(), "off")) {
                        Log.d("Check", "onCreate: Save Inter value off");
                    } else {
                        Log.d("Check", "onCreate: else condition");
                    }
                } else {
                    Log.d("Check", "onCreate: all Ways Save Inter value on");
                    activity.getVideoViewModel().dataRepo.warningAdShown = true;
                    InterstitialAd interstitialAd_call4 = activity.getVideoViewModel().dataRepo.featureInterstitial;
                    if (interstitialAd_call4 != null) {
                        interstitialAd_call4.show(activity);
                    } else {
                        unit = null;
                    }
                    if (unit != null) {
                        return;
                    }
                    Log.d("BackAd", "call for share function if ad not show");
                }
                activity.shareCurrentVideo();
                break;
            case 2:
                RemoteAdDetails it3 = (RemoteAdDetails) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Only a false show flag chains the next check; the step-3 observer uses the
                // activity as lifecycle owner, so LiveData drops it when the activity is
                // destroyed.
                if (!it3.getShow()) {
                    activity.getVideoViewModel().dataRepo.mediaLive.observe(activity, new AllVideosAdObserver(activity, 3));
                }
                break;
            default:
                RemoteAdDetails it4 = (RemoteAdDetails) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (it4.getShow()) {
                    // Java precedence groups this as (resumeInterstitial != null && resultAdShown)
                    // || featureInterstitial != null; either side counts as an ad already present
                    // or in progress, so no second request is sent.
                    if (activity.getAdViewModel().dataRepo.resumeInterstitial != null && activity.getVideoViewModel().dataRepo.resultAdShown || activity.getVideoViewModel().dataRepo.featureInterstitial != null) {
                        Log.d("BackAd", "adMobExtensionFuntion Ad already loading or loaded. Skipping load.");
                        break;
                    } else {
                        Log.d("BackAd", "adMobExtensionFuntion call for load");
                        // resultAdShown is set before the load call, but it only suppresses later
                        // loads when resumeInterstitial is also non-null.
                        activity.getVideoViewModel().dataRepo.resultAdShown = true;
                        String Function3_res_ad_id = activity.getString(R.string.admob_Backpress_AllVideos_Interstitial);
                        Intrinsics.checkNotNullExpressionValue(Function3_res_ad_id, "getString(...)");
                        // The first string is the placement key and the resource supplies the ad
                        // unit id; the two listener objects are handed to the loader as its
                        // callbacks.
                        StatusHelpersKt.loadInterstitialAd(activity, "admob_Backpress_AllVideos_Interstitial", Function3_res_ad_id, new ActivityAdCallbacks(activity, 11), new AllVideosDeleteAction(activity, 0));
                        break;
                    }
                }
                break;
        }
    }
}
