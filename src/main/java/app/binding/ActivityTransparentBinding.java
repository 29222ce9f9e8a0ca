package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of layout activity_transparent (TransparentActivity, the folder-picker tip).
 * Hand-written in the form of a generated view binding (this build has no view-binding generator).
 * TransparentActivity.inflateBinding looks the views up and calls this constructor; the root is also skipView.
 */
public final class ActivityTransparentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ConstraintLayout skipView;

  @NonNull
  public final View anchorView;

  public ActivityTransparentBinding(@NonNull ConstraintLayout rootView,
          @NonNull LottieAnimationView animationView, @NonNull ConstraintLayout skipView,
          @NonNull View anchorView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.skipView = skipView;
    this.anchorView = anchorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // When built as the class comment describes, this is the same view as skipView.
    return rootView;
  }
}
