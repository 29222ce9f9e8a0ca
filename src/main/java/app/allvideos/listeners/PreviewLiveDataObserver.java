/*
 * One observer class serves three LiveData streams of the external video preview screen, and the
 * kind passed to the constructor picks the behaviour. Kind 0 expects a Boolean and shows an ad on
 * the activity when the value is true and adShown is false. Any other kind expects a
 * RemoteAdDetails and, when its show flag is set, starts loading an interstitial ad whose callback
 * is bound back to the activity. Kind 1 and every other non-zero kind run the same steps.
 */
package app.allvideos.listeners;

import androidx.lifecycle.Observer;

import app.media.StatusHelpersKt;
import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.helper.firebase.RemoteAdDetails;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivityExternal;

public final class PreviewLiveDataObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 for the Boolean stream, any other value for
     * RemoteAdDetails. The observer must be registered on a stream whose value type matches, or
     * the cast throws ClassCastException.
     */
    public final int kind;

    public final VideoPreviewActivityExternal activity;

    public PreviewLiveDataObserver(VideoPreviewActivityExternal videoPreviewActivityExternal, int i) {
        this.kind = i;
        this.activity = videoPreviewActivityExternal;
    }

    @Override
    public final void onChanged(Object obj) {
        Object obj2 = NoOpAdCallback.INSTANCE;
        int i = this.kind;
        Object obj3 = activity;
        switch (i) {
            case 0:
                int i2 = VideoPreviewActivityExternal.DEFAULT_INT;
                VideoPreviewActivityExternal videoPreviewActivityExternal = (VideoPreviewActivityExternal) obj3;
                y1.b_2.j(videoPreviewActivityExternal, "this$0");
                Boolean bool = (Boolean) obj;
                y1.b_2.g(bool);
                // A true value shows the ad only while adShown is false, so a repeated true
                // emission after the ad is marked shown does nothing. False values are ignored.
                if (bool.booleanValue() && !videoPreviewActivityExternal.adShown) {
                    videoPreviewActivityExternal.showAd();
                    return;
                }
                return;
            case 1:
                RemoteAdDetails remoteAdDetails = (RemoteAdDetails) obj;
                int i3 = VideoPreviewActivityExternal.DEFAULT_INT;
                VideoPreviewActivityExternal videoPreviewActivityExternal2 = (VideoPreviewActivityExternal) obj3;
                y1.b_2.j(videoPreviewActivityExternal2, "this$0");
                if (remoteAdDetails.getShow()) {
                    String string = videoPreviewActivityExternal2.getString(R.string.admob_Video_Player_BP_Interstitial);
                    y1.b_2.i(string, "getString(...)");
                    // The ad unit id is read from a string resource and passed with its key name.
                    // AdCallbackLambda mode 0 for this activity is one callback, and the shared
                    // NoOpAdCallback instance is the other.
                    StatusHelpersKt.loadInterstitialAd(videoPreviewActivityExternal2, "admob_Video_Player_BP_Interstitial", string, new AdCallbackLambda(videoPreviewActivityExternal2, 0), (NoOpAdCallback) obj2);
                    return;
                }
                return;
            // Every kind other than 0 and 1 takes this path, with the same steps as kind 1.
            default:
                RemoteAdDetails remoteAdDetails2 = (RemoteAdDetails) obj;
                int i4 = VideoPreviewActivityExternal.DEFAULT_INT;
                VideoPreviewActivityExternal videoPreviewActivityExternal3 = (VideoPreviewActivityExternal) obj3;
                y1.b_2.j(videoPreviewActivityExternal3, "this$0");
                if (remoteAdDetails2.getShow()) {
                    String string2 = videoPreviewActivityExternal3.getString(R.string.admob_Video_Player_BP_Interstitial);
                    y1.b_2.i(string2, "getString(...)");
                    StatusHelpersKt.loadInterstitialAd(videoPreviewActivityExternal3, "admob_Video_Player_BP_Interstitial", string2, new AdCallbackLambda(videoPreviewActivityExternal3, 0), (NoOpAdCallback) obj2);
                    return;
                }
                return;
        }
    }
}
