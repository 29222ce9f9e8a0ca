/*
 * An AdListener for the ad loader; on a failed native ad load it only sets three local enum values
 * and leaves the error and the ad row as they are.
 */
package app.audio;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import ads2.state.AdState;
import ads2.state.AdType;
import recover.deleted.messages.messagesrestore.ui.AdCategory;

/**
 * Ad Failure listener
 */
public final class AdLoadFailureListener extends AdListener {
   @Override
   public final void onAdFailedToLoad(LoadAdError adError) {
      // Nothing is reported on failure.
      AdCategory adCategory = AdCategory.ADMOB;
      AdType adType = AdType.NATIVE;
      AdState adState = AdState.LOADED;
   }
}
