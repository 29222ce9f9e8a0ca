/*
 * Runs when a Firebase Remote Config task completes. It publishes the purchase_dialog string and
 * parses a JSON settings value with Gson into RemoteAdSettings. It then pushes each ad placement
 * setting into its LiveData on the repository and stores the open-app flag in tinyDb. All work
 * sits in one try block, so a failure is logged and the remaining updates are skipped.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.Gson;

import recover.deleted.messages.messagesrestore.helper.firebase.RemoteAdSettings;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigListener implements OnCompleteListener<Boolean> {
   public final AdsManager repository;

   public RemoteConfigListener(AdsManager repository) {
      this.repository = repository;
   }

   @Override
   public final void onComplete(Task<Boolean> task) {
      AdsManager repository = this.repository;
      // The task's success flag is not read; values come from the current config either way.
      Intrinsics.checkNotNullParameter(repository, "this$0");

      Intrinsics.checkNotNullParameter(task, "it");
      FirebaseRemoteConfig config = repository.remoteConfig;

      try {
         String purchaseValue;
         FirebaseRemoteConfigValue setting;
         // A null remoteConfig leaves setting null, so only warningLive is updated (with null) and
         // the parse block is skipped.
         if (config != null) {
            setting = config.getValue("config_sep_2022_release");
         } else {
            setting = null;
         }

         repository.warningLive.setValue(
                 config != null ? config.getString("purchase_dialog") : null);
         StringBuilder sb = new StringBuilder();
         sb.append("getAllRemoteValues: check purchase value ");
         if (config != null) {
            purchaseValue = config.getString("purchase_dialog");
         } else {
            purchaseValue = null;
         }

         sb.append(purchaseValue);
         Log.d("purchase", sb.toString());
         if (setting != null) {
            // An unset key reads as an empty string, which Gson turns into null; malformed JSON
            // throws instead and lands in the catch below.
            Object parsed = (new Gson()).fromJson(setting.asString(), RemoteAdSettings.class);
            Object settings = parsed;
            if (parsed == null) {
               // Defaults used when the remote JSON yields nothing
               settings = new RemoteAdSettings();
            }

            // Updates run in order; if a getter throws midway, LiveData already set keep their new
            // values and later ones keep their old ones.
            repository.ratingStepLive.setValue(((RemoteAdSettings) settings).getLanguage_Native_Config());
            repository.onboardingStepLive.setValue(((RemoteAdSettings) settings).getOpen_App_Ad());
            repository.statusListLive.setValue(((RemoteAdSettings) settings).getSplash_Interstitial());
            repository.downloadedFilesLive.setValue(((RemoteAdSettings) settings).getSplash_Banner());
            repository.backupProgressLive.setValue(((RemoteAdSettings) settings).getMedia_Button_Save_Interstitial());
            repository.recoveryLive.setValue(((RemoteAdSettings) settings).getHome_Native_Banner());
            repository.mediaLive.setValue(((RemoteAdSettings) settings).getSS_Media_BP_Interstitial());
            repository.viewerLive.setValue(((RemoteAdSettings) settings).getSS_Media_Tap_Interstitial());
            repository.selectionLive.setValue(((RemoteAdSettings) settings).getPremium_Dialog_Screen());
            repository.searchLive.setValue(((RemoteAdSettings) settings).getSS_Media_Tap_Interstitial_Increment());
            repository.sortLive.setValue(((RemoteAdSettings) settings).getSS_Media_Native_Banner());
            repository.filterLive.setValue(((RemoteAdSettings) settings).getMsg_Recovery_BP_Interstitial());
            repository.syncLive.setValue(((RemoteAdSettings) settings).getMsg_Recovery_BotomNative());
            repository.restoreLive.setValue(((RemoteAdSettings) settings).getMsg_Recovery_TopNative());
            repository.previewLive.setValue(((RemoteAdSettings) settings).getSS_All_Videos_BotomNative());
            repository.errorLive.setValue(((RemoteAdSettings) settings).getVideo_Player_BP_Interstitial());
            // Unlike the others, this value is persisted: the show flag of the open-app setting
            // goes to tinyDb under open_ad.
            repository.tinyDb.putBoolean("open_ad", ((RemoteAdSettings) settings).getOpen_App_Ad().getShow());
            repository.deletedMessagesLive.setValue(((RemoteAdSettings) settings).getExit_Native_Config());
         }
      } catch (Exception e) {
         StringBuilder sb = new StringBuilder();
         sb.append("getAllRemoteValues: callback exception ");
         sb.append(e);
         // Exceptions are logged under the SplashAdTest tag, not the purchase tag, and never
         // rethrown, so the callback returns normally.
         Log.d("SplashAdTest", sb.toString());
      }
   }
}
