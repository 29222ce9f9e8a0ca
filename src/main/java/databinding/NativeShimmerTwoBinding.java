/*
 * Wraps the four placeholder views of native_shimmer_two. bind checks them in a fixed order:
 * action, body, headline, then icon. It then builds the binding from the root and the four found
 * views. Unlike NativeShimmerBinding, it keeps no separate container and no kind.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import recover.deleted.messages.messagesrestore.R;

/**
 * Binding of layout native_shimmer_two: the placeholder of the second native ad design.
 * Hand-written in the form of a generated view binding (this build has no view-binding generator).
 */
public final class NativeShimmerTwoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View adActionShimmer;

  @NonNull
  public final View adBodyShimmer;

  @NonNull
  public final View adHeadlineShimmer;

  @NonNull
  public final View adIconShimmer;

  /**
   * Only stores references; nothing checks that the views lie under rootView.
   */
  public NativeShimmerTwoBinding(@NonNull ConstraintLayout rootView, @NonNull View adActionShimmer,
          @NonNull View adBodyShimmer, @NonNull View adHeadlineShimmer,
          @NonNull View adIconShimmer) {
    this.rootView = rootView;
    this.adActionShimmer = adActionShimmer;
    this.adBodyShimmer = adBodyShimmer;
    this.adHeadlineShimmer = adHeadlineShimmer;
    this.adIconShimmer = adIconShimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Looks up every required child; the first one missing is named in the exception. */
  @NonNull
  public static NativeShimmerTwoBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so a break leaves the id of the first missing child.
    int id;
    missingId: {
      id = R.id.ad_action_shimmer;
      View adActionShimmer = ViewBindings.findChildViewById(rootView, id);
      if (adActionShimmer == null) {
        break missingId;
      }

      id = R.id.ad_body_shimmer;
      View adBodyShimmer = ViewBindings.findChildViewById(rootView, id);
      if (adBodyShimmer == null) {
        break missingId;
      }

      id = R.id.ad_headline_shimmer;
      View adHeadlineShimmer = ViewBindings.findChildViewById(rootView, id);
      if (adHeadlineShimmer == null) {
        break missingId;
      }

      id = R.id.ad_icon_shimmer;
      // Generic lookup: a view with this id but of another type throws ClassCastException at this
      // assignment.
      View adIconShimmer = ViewBindings.findChildViewById(rootView, id);
      if (adIconShimmer == null) {
        break missingId;
      }

      // The cast requires the root of native_shimmer_two to be a ConstraintLayout.
      return new NativeShimmerTwoBinding((ConstraintLayout) rootView, adActionShimmer,
          adBodyShimmer, adHeadlineShimmer, adIconShimmer);
    }
    // getResourceName turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
