/*
 * Holds typed references to the splash layout's views. inflate builds R.layout.splash with no
 * parent and passes its root to bind. bind looks up four children in a fixed order, wraps the
 * shimmer placeholder's root in its own binding and constructs the instance. The first missing ID
 * ends in a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import databinding.LayoutBannerShimmerBinding;
import recover.deleted.messages.messagesrestore.R;

/**
 * Binding of layout splash (NewSplashActivity).
 * Hand-written in the form of a generated view binding (this build has no view-binding generator).
 */
public final class SplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * Found under the ID layout_banner_shimmer, a name that does not match this field.
   */
  @NonNull
  public final LayoutBannerShimmerBinding bannerPlaceholder;

  @NonNull
  public final TextView messageRecovryTxt;

  @NonNull
  public final LinearLayout skipLayout;

  public SplashBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout bannerContainer,
          @NonNull LayoutBannerShimmerBinding bannerPlaceholder,
          @NonNull TextView messageRecovryTxt, @NonNull LinearLayout skipLayout) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bannerPlaceholder = bannerPlaceholder;
    this.messageRecovryTxt = messageRecovryTxt;
    this.skipLayout = skipLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached, so the caller must place getRoot() in its view tree itself.
    return bind(inflater.inflate(R.layout.splash, null, false));
  }

  /** Looks up every required child; the first one missing is named in the exception. */
  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out to the throw with id still set to the missing view. For example,
    // with no skip_layout the three earlier lookups succeed and the message names skip_layout.
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.layout_banner_shimmer;
      View bannerPlaceholderView = ViewBindings.findChildViewById(rootView, id);
      if (bannerPlaceholderView == null) {
        break missingId;
      }
      // Only the placeholder's root is checked here; LayoutBannerShimmerBinding.bind handles the
      // views inside it.
      LayoutBannerShimmerBinding bannerPlaceholder = LayoutBannerShimmerBinding.bind(bannerPlaceholderView);

      id = R.id.message_recovry_txt;
      TextView messageRecovryTxt = ViewBindings.findChildViewById(rootView, id);
      if (messageRecovryTxt == null) {
        break missingId;
      }

      id = R.id.skip_layout;
      LinearLayout skipLayout = ViewBindings.findChildViewById(rootView, id);
      if (skipLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the splash layout's root is not a ConstraintLayout.
      return new SplashBinding((ConstraintLayout) rootView, bannerContainer, bannerPlaceholder,
          messageRecovryTxt, skipLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
