/*
 * An Observer for the messages screen, with the kind choosing which LiveData value it handles.
 * Kind 0 loads a bottom native ad into the header container. Kind 1 calls loadAds when the Boolean
 * is true and isConnected is false. Kind 2 registers a kind 3 observer on filterLive whenever its
 * details say not to show. Kind 3 loads the back-press interstitial. Values are cast unchecked to
 * the type each kind expects.
 */
package app.callbacks;

import android.util.Log;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import ads2.NativeAdManager;
import app.binding.StatusListBinding;
import app.media.StatusHelpersKt;
import app.runnables.ActivityRunnable;
import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.helper.firebase.RemoteAdDetails;
import recover.deleted.messages.messagesrestore.view.activities.MessagesActivity;

public final class MessagesAdObserver implements Observer {
   // selects which observed value this instance handles
   public final int kind;
   public final MessagesActivity activity;

   public MessagesAdObserver(MessagesActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      switch (kind) {
         case 0:
            {
               RemoteAdDetails details = (RemoteAdDetails) value;
               if (details.getShow()) {
                  ConstraintLayout messagesLayout = ((StatusListBinding) activity.getBinding()).messagesLayout;
                  String string = activity.getString(R.string.admob_Msg_Recovery_BotomNative);
                  // The manager is built with only the layout and unit id and is kept in no field.
                  // The remote priority decides its load order, and it renders into the header
                  // container.
                  new NativeAdManager(messagesLayout, string)
                        .loadAdWithPriority("admob_Msg_Recovery_BotomNative", ((StatusListBinding) activity.getBinding()).headerBinding.container, details.getPriority(),
                        false, 0);
               }
               return;
            }
         case 1:
            {
               Boolean show = (Boolean) value;
               if (show && !activity.isConnected()) {
                  activity.loadAds();
               }
               return;
            }
         case 2:
            {
               RemoteAdDetails details = (RemoteAdDetails) value;
               if (!details.getShow()) {
                  // Every emission with show false adds another kind 3 observer, bound to the
                  // activity's lifecycle.
                  activity.getItemViewModelAccessor().adsManager.filterLive.observe(activity, new MessagesAdObserver(activity, 3));
               }
               return;
            }
         default:
            {
               RemoteAdDetails details = (RemoteAdDetails) value;
               if (details.getShow()) {
                  // load the back-press interstitial only when nothing is loaded or loading yet
                  if (activity.getItemViewModelAccessor().adsManager.resumeInterstitial == null && !activity.getItemViewModelAccessor().adsManager.filterAdLoading && activity.getItemViewModelAccessor().adsManager.previewInterstitial == null) {
                     Log.d("BackAd", "adMobExtensionFuntion call for load");
                     // The loading flag is set before the load starts, so a second emission
                     // arriving while it is pending takes the skip branch. MessagesAdLoadCallback
                     // kind 0 and ActivityRunnable kind 7 are passed to loadInterstitialAd as its
                     // callback and runnable.
                     activity.getItemViewModelAccessor().adsManager.filterAdLoading = true;
                     String string = activity.getString(R.string.admob_Msg_Recovery_Onback_Interstitial);
                     StatusHelpersKt.loadInterstitialAd(activity, "admob_Msg_Recovery_Onback_Interstitial", string, new MessagesAdLoadCallback(activity, 0),
                           new ActivityRunnable(activity, 7));
                  } else {
                     Log.d("BackAd", "adMobExtensionFuntion Ad already loading or loaded. Skipping load.");
                  }
               }
               return;
            }
      }
   }
}
