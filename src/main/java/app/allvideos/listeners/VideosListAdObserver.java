/*
 * Observers on the videos repository's LiveData that decide which interstitials
 * VideosListActivitySDK30 loads. Type 0, when its flag is off, chains to type 3 on
 * imagesInterFlag. Type 3, when that flag is on, chains to type 4 on saveInterStatus. Types 1 and
 * 4 combine a status string with the save_Inter_Ad_First_Time and isSaveInterAdShownInSession
 * preferences to call loadSaveInterstitial or loadBackAd. Type 2 calls checkNetworkAndObserve when
 * a true Boolean arrives and networkConnected is false.
 */
package app.allvideos.listeners;

import android.util.Log;
import kotlin.jvm.internal.Intrinsics;

import recover.deleted.messages.messagesrestore.helper.firebase.RemoteAdDetails;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivitySDK30;

public final class VideosListAdObserver implements androidx.lifecycle.Observer {
    // Selects which observer behaviour this instance performs.
    public final int type;
    public final VideosListActivitySDK30 activity;

    /**
     * The type value picks the branch in onChanged(); types 3 and 4 are created by this class itself to
     * chain observers.
     */
    public VideosListAdObserver(VideosListActivitySDK30 videosListActivitySDK30, int i) {
        this.type = i;
        this.activity = videosListActivitySDK30;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        VideosListActivitySDK30 videosListActivitySDK30 = this.activity;
        switch (this.type) {
            case 0:
                RemoteAdDetails remoteAdDetails = (RemoteAdDetails) obj;
                Intrinsics.checkNotNullParameter(videosListActivitySDK30, "this$0");
                Log.d("Check", "checkForAds: ImgesListActivitySDK30 getLiveSSTapIntersFlag value " + remoteAdDetails.getShow());
                // A shown flag stops here; only a hidden one leads on to the images flag observer.
                if (remoteAdDetails.getShow()) {
                    return;
                }
                Log.d("Check", "checkForAds: ImgesListActivitySDK30");
                videosListActivitySDK30.getVideosViewModel().repository.imagesInterFlag.observe(videosListActivitySDK30, new VideosListAdObserver(videosListActivitySDK30, 3));
                return;
            case 1:
                RemoteAdDetails remoteAdDetails2 = (RemoteAdDetails) obj;
                Intrinsics.checkNotNullParameter(videosListActivitySDK30, "this$0");
                Log.d("Check", "checkForAds: ImgesListActivitySDK30 observe value " + remoteAdDetails2.getStatus());
                // With firstTimeSaveInter, the save ad loads only while save_Inter_Ad_First_Time
                // is false. With allWaysShow, it loads only while isSaveInterAdShownInSession is
                // false. off or any other status loads nothing.
                if (Intrinsics.areEqual(remoteAdDetails2.getStatus(), "firstTimeSaveInter")) {
                    if (videosListActivitySDK30.getAnalytics().getBoolean("save_Inter_Ad_First_Time")) {
                        return;
                    }
                } else {
                    if (!Intrinsics.areEqual(remoteAdDetails2.getStatus(), "allWaysShow")) {
                        Intrinsics.areEqual(remoteAdDetails2.getStatus(), "off");
                        return;
                    }
                    if (videosListActivitySDK30.getAnalytics().getBoolean("isSaveInterAdShownInSession")) {
                        return;
                    }
                }
                videosListActivitySDK30.loadSaveInterstitial();
                return;
            case 2:
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(videosListActivitySDK30, "this$0");
                // Throws if LiveData delivers null.
                Intrinsics.checkNotNull(bool);
                if (bool.booleanValue()) {
                    // A true value acts only while networkConnected is false.
                    if (videosListActivitySDK30.networkConnected) {
                        return;
                    }
                    videosListActivitySDK30.checkNetworkAndObserve();
                    return;
                }
                return;
            case 3:
                RemoteAdDetails remoteAdDetails3 = (RemoteAdDetails) obj;
                Intrinsics.checkNotNullParameter(videosListActivitySDK30, "this$0");
                Log.d("Check", "checkForAds: ImgesListActivitySDK30 getLiveImagesIntersFlag value " + remoteAdDetails3.getShow());
                // Only a shown images flag reaches the save-status observer; a hidden one ends the
                // chain.
                if (remoteAdDetails3.getShow()) {
                    videosListActivitySDK30.getVideosViewModel().repository.saveInterStatus.observe(videosListActivitySDK30, new VideosListAdObserver(videosListActivitySDK30, 4));
                    return;
                }
                return;
            default:
                RemoteAdDetails remoteAdDetails4 = (RemoteAdDetails) obj;
                Intrinsics.checkNotNullParameter(videosListActivitySDK30, "this$0");
                Log.d("Check", "checkForAds: ImgesListActivitySDK30 observe value  for back ad" + remoteAdDetails4.getStatus());
                // Type 4 mirrors type 1. With firstTimeSaveInter, the back ad loads only once
                // save_Inter_Ad_First_Time is true, and with allWaysShow only once
                // isSaveInterAdShownInSession is true. off always loads it, and unknown statuses
                // load nothing. For example, with status allWaysShow and the session flag false,
                // type 1 loads the save ad and type 4 returns.
                if (Intrinsics.areEqual(remoteAdDetails4.getStatus(), "firstTimeSaveInter")) {
                    if (videosListActivitySDK30.getAnalytics().getBoolean("save_Inter_Ad_First_Time")) {
                        Log.d("Check", "checkForAds: ImgesListActivitySDK30 lod back add in firstTimeSaveInter");
                    } else {
                        return;
                    }
                } else if (Intrinsics.areEqual(remoteAdDetails4.getStatus(), "allWaysShow")) {
                    if (videosListActivitySDK30.getAnalytics().getBoolean("isSaveInterAdShownInSession")) {
                        Log.d("Check", "checkForAds: ImgesListActivitySDK30 lod back add in allWaysShow");
                    } else {
                        return;
                    }
                } else if (Intrinsics.areEqual(remoteAdDetails4.getStatus(), "off")) {
                    Log.d("Check", "checkForAds: ImgesListActivitySDK30 lod back add in off");
                } else {
                    return;
                }
                videosListActivitySDK30.loadBackAd();
                return;
        }
    }
}
