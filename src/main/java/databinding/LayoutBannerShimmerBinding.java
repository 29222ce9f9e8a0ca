package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import recover.deleted.messages.messagesrestore.R;

/**
 * Binding of layout layout_banner_shimmer: the placeholder shown while a banner ad loads.
 * Hand-written in the form of a generated view binding (this build has no view-binding generator).
 * Its root is also container.
 */
public final class LayoutBannerShimmerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View shimmerBannerAction;

  @NonNull
  public final View shimmerBannerIcon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View view;

  public LayoutBannerShimmerBinding(@NonNull ConstraintLayout rootView,
          @NonNull View shimmerBannerAction, @NonNull View shimmerBannerIcon,
          @NonNull ConstraintLayout container, @NonNull View view) {
    this.rootView = rootView;
    this.shimmerBannerAction = shimmerBannerAction;
    this.shimmerBannerIcon = shimmerBannerIcon;
    this.container = container;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Looks up every required child; the first one missing is named in the exception. */
  @NonNull
  public static LayoutBannerShimmerBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up. After any break it therefore names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.shimmer_bannerAction;
      View shimmerBannerAction = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBannerAction == null) {
        break missingId;
      }

      id = R.id.shimmer_bannerIcon;
      View shimmerBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBannerIcon == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as container. The cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new LayoutBannerShimmerBinding((ConstraintLayout) rootView, shimmerBannerAction,
          shimmerBannerIcon, (ConstraintLayout) rootView, view);
    }
    // Reached only through a break. getResourceName gives the full "package:type/name" form of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
