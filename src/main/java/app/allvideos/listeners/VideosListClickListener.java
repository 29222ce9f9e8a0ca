/*
 * Click handler for VideosListActivity, where the action code picks a behaviour: delayed play and
 * pause button handling, three interstitial-gated actions, or back navigation. The gated actions
 * prefer the back view model's resumeInterstitial with a FullScreenContentCallback specific to the
 * action, then fall back to other interstitials. The activity's completion method runs directly
 * only when no ad can be shown. Actions 2 and 3 also set their dataRepo flag and set loadingLive
 * to true before choosing an ad.
 */
package app.allvideos.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.binding.ActivityShowVideoListBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivity;

public final class VideosListClickListener implements View.OnClickListener {
   /**
    * 0 pause button, 1 play button, 2 to 4 ad-gated actions, 5 back, and any other value does
    * nothing.
    */
   public final int action;
   public final VideosListActivity activity;

   public VideosListClickListener(VideosListActivity activity, int i) {
      this.action = i;
      this.activity = activity;
   }

   @Override
   public final void onClick(View obj) {
      // Stays Unit.INSTANCE when the fallback onboarding interstitial was shown; null means no ad
      // was available and the completion runs directly.
      Unit unit = Unit.INSTANCE;
      VideosListActivity activity = this.activity;
      switch (this.action) {
         case 0:
            Intrinsics.checkNotNullParameter(activity, "this$0");

            // View or posting errors are swallowed, and the click then has no effect.
            try {
               ((ActivityShowVideoListBinding)activity.getBinding()).videoPauseButton.setVisibility(0);
               (new Handler(Looper.getMainLooper())).postDelayed(new VideosListDelayedRunnable(activity, 1), 500L);
               return;
            } catch (Exception e) {
               return;
            }
         case 1:
            Intrinsics.checkNotNullParameter(activity, "this$0");

            try {
               (new Handler(Looper.getMainLooper())).postDelayed(new VideosListDelayedRunnable(activity, 0), 100L);
               return;
            } catch (Exception e) {
               return;
            }
         case 2:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.getVideoListViewModel().dataRepo.backShown = true;
            // loadingLive is set to true before any ad decision, including when no ad exists and
            // clearPendingSave runs immediately.
            activity.getVideoListViewModel().dataRepo.loadingLive.setValue(Boolean.TRUE);
            InterstitialAd Function3_resumeInterstitial;
            // The callback is attached before show so dismissal and failure events reach
            // VideosListFirstAdCallback; no callback is set here for the onboarding fallback.
            if (activity.getBackAdViewModel().dataRepo.resumeInterstitial != null) {
               Function3_resumeInterstitial = activity.getBackAdViewModel().dataRepo.resumeInterstitial;
               if (Function3_resumeInterstitial != null) {
                  Function3_resumeInterstitial.setFullScreenContentCallback(new VideosListFirstAdCallback(activity));
               }

               Function3_resumeInterstitial = activity.getBackAdViewModel().dataRepo.resumeInterstitial;
               if (Function3_resumeInterstitial != null) {
                  Function3_resumeInterstitial.show(activity);
               }
            } else {
               Function3_resumeInterstitial = activity.getVideoListViewModel().dataRepo.onboardingInterstitial;
               if (Function3_resumeInterstitial != null) {
                  Function3_resumeInterstitial.show(activity);
               } else {
                  unit = null;
               }

               // No ad at all: run clearPendingSave straight away.
               if (unit == null) {
                  activity.clearPendingSave();
               }
            }

            return;
         case 3:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.getVideoListViewModel().dataRepo.saveShown = true;
            activity.getVideoListViewModel().dataRepo.loadingLive.setValue(Boolean.TRUE);
            // Same scheme as action 2, with saveShown, VideosListSecondAdCallback and
            // clearPendingDialog.
            if (activity.getBackAdViewModel().dataRepo.resumeInterstitial != null) {
               Function3_resumeInterstitial = activity.getBackAdViewModel().dataRepo.resumeInterstitial;
               if (Function3_resumeInterstitial != null) {
                  Function3_resumeInterstitial.setFullScreenContentCallback(new VideosListSecondAdCallback(activity));
               }

               Function3_resumeInterstitial = activity.getBackAdViewModel().dataRepo.resumeInterstitial;
               if (Function3_resumeInterstitial != null) {
                  Function3_resumeInterstitial.show(activity);
               }
            } else {
               Function3_resumeInterstitial = activity.getVideoListViewModel().dataRepo.onboardingInterstitial;
               if (Function3_resumeInterstitial != null) {
                  Function3_resumeInterstitial.show(activity);
               } else {
                  unit = null;
               }

               if (unit == null) {
                  activity.clearPendingDialog();
               }
            }

            return;
         case 4:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Three-level priority: resumeInterstitial with VideosListAdCloseCallback, then
            // ratingInterstitial, then the onboarding interstitial, with markAnimationShown when
            // none exists.
            if (activity.getBackAdViewModel().dataRepo.resumeInterstitial != null) {
               Function3_resumeInterstitial = activity.getBackAdViewModel().dataRepo.resumeInterstitial;
               if (Function3_resumeInterstitial != null) {
                  Function3_resumeInterstitial.setFullScreenContentCallback(new VideosListAdCloseCallback(activity));
               }

               Function3_resumeInterstitial = activity.getBackAdViewModel().dataRepo.resumeInterstitial;
               if (Function3_resumeInterstitial == null) {
                  return;
               }
            } else if (activity.getBackAdViewModel().dataRepo.ratingInterstitial == null) {
               // pendingShown is set only on this last fallback path.
               activity.getVideoListViewModel().dataRepo.pendingShown = true;
               Function3_resumeInterstitial = activity.getVideoListViewModel().dataRepo.onboardingInterstitial;
               if (Function3_resumeInterstitial != null) {
                  Function3_resumeInterstitial.show(activity);
               } else {
                  unit = null;
               }

               if (unit == null) {
                  activity.markAnimationShown();
               }

               return;
            } else {
               // Both save flags are stored before the rating interstitial is shown; in the list
               // observer this stops later save loads in step 3 and lets step 5 load the back ad.
               activity.getVideoListViewModel().dataRepo.checks.putBoolean("save_Inter_Ad_First_Time", true);
               activity.getVideoListViewModel().dataRepo.checks.putBoolean("isSaveInterAdShownInSession", true);
               Function3_resumeInterstitial = activity.getBackAdViewModel().dataRepo.ratingInterstitial;
               if (Function3_resumeInterstitial != null) {
                  Function3_resumeInterstitial.setFullScreenContentCallback(new VideosListAdRewardCallback(activity));
               }

               Function3_resumeInterstitial = activity.getBackAdViewModel().dataRepo.ratingInterstitial;
               if (Function3_resumeInterstitial == null) {
                  return;
               }
            }

            // Shared exit for the resume and rating branches; each has already returned if its ad
            // was null.
            Function3_resumeInterstitial.show(activity);
            return;
         case 5:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.onBackPressed();
            return;
         default:
            Intrinsics.checkNotNullParameter(activity, "this$0");
      }
   }
}
