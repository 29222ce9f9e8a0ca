package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Binding of layout include_exit_sheet (the exit sheet under the dashboard).
 * Hand-written in the form of a generated view binding (this build has no view-binding generator).
 * DashBoardAtivity.inflateBinding looks the views up and calls this constructor; the root is also bottomSheet.
 */
public final class IncludeExitSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Google Mobile Ads NativeAdView shows an ad only after a NativeAd is set on it.
   */
  @NonNull
  public final NativeAdView adMobNativeView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final ConstraintLayout bottomSheetAdContainer;

  @NonNull
  public final TextView tapAgainTxt;

  /**
   * The caller supplies every view; no lookup or null check runs here. When rootView and
   * bottomSheet are the same view, a change to either one shows on both.
   */
  public IncludeExitSheetBinding(@NonNull ConstraintLayout rootView,
          @NonNull NativeAdView adMobNativeView, @NonNull ConstraintLayout bottomSheet,
          @NonNull ConstraintLayout bottomSheetAdContainer, @NonNull TextView tapAgainTxt) {
    this.rootView = rootView;
    this.adMobNativeView = adMobNativeView;
    this.bottomSheet = bottomSheet;
    this.bottomSheetAdContainer = bottomSheetAdContainer;
    this.tapAgainTxt = tapAgainTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
