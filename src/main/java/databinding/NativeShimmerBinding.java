/*
 * Wraps the children of the native_shimmer placeholder. bind finds seven children by id in a fixed
 * order, then builds the binding. The root stands in for both rootView and container, and kind is
 * fixed to 1. ShowImagePlusVideoListBinding calls bind on its included placeholder views, so a
 * failure here surfaces from inside that outer bind.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import recover.deleted.messages.messagesrestore.R;

/**
 * Binding of layout native_shimmer: the placeholder shown while a native ad loads.
 * Hand-written in the form of a generated view binding (this build has no view-binding generator).
 * Its root is also container; kind is the layout variant the caller passes (1 here).
 */
public final class NativeShimmerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View adAction;

  @NonNull
  public final View adBody;

  @NonNull
  public final View adHeadline;

  @NonNull
  public final View adMedia;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View tvAdTag;

  /**
   * Not a view but a plain value kept by the constructor; bind always passes 1.
   */
  public final int kind;

  public NativeShimmerBinding(@NonNull ConstraintLayout rootView, @NonNull View adAction,
          @NonNull View adBody, @NonNull View adHeadline, @NonNull View adMedia,
          @NonNull FrameLayout flBottom, @NonNull ConstraintLayout container, @NonNull View tvAdTag,
          int kind) {
    this.rootView = rootView;
    this.adAction = adAction;
    this.adBody = adBody;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.flBottom = flBottom;
    this.container = container;
    this.tvAdTag = tvAdTag;
    this.kind = kind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Looks up every required child; the first one missing is named in the exception. */
  @NonNull
  public static NativeShimmerBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so after a break the id names the child that failed.
    int id;
    missingId: {
      id = R.id.ad_action;
      View adAction = ViewBindings.findChildViewById(rootView, id);
      if (adAction == null) {
        break missingId;
      }

      id = R.id.ad_body;
      View adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      View adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      View adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      // cl_main must exist for bind to succeed, but the found view is not kept; container is
      // filled with the root instead.
      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.tv_ad_tag;
      View tvAdTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTag == null) {
        break missingId;
      }

      // rootView is passed twice, so container and rootView are the same object; both casts need
      // the root to be a ConstraintLayout, otherwise ClassCastException.
      return new NativeShimmerBinding((ConstraintLayout) rootView, adAction, adBody, adHeadline,
          adMedia, flBottom, (ConstraintLayout) rootView, tvAdTag, 1);
    }
    // The message carries the full resource name of the id that failed, not the bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
