/*
 * Holds typed references to the image preview screen's views. inflate builds the layout without a
 * parent and hands it to bind. bind looks up nine required children in a fixed order and wraps
 * both shimmer placeholders in NativeShimmerBinding. It then builds the holder with the root
 * passed twice, as rootView and parentLayout. The first missing child stops the lookups, and bind
 * throws with that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import databinding.NativeShimmerBinding;
import recover.deleted.messages.messagesrestore.R;

/**
 * Binding of layout image_preview (ImagePreviewActivity).
 * Hand-written in the form of a generated view binding (this build has no view-binding generator).
 * Its root is also parentLayout.
 */
public final class ImagePreviewBinding implements ViewBinding {
  /**
   * This is the same object as parentLayout, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The ad slot here is a ConstraintLayout, so a layout that declares ad_container as another view
   * type fails with ClassCastException when it is assigned.
   */
  @NonNull
  public final ConstraintLayout adContainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView imagePreview;

  /**
   * layoutShimmer and layoutShimmerNew are two separate bindings of the same shimmer type, one for
   * each included layout id.
   */
  @NonNull
  public final NativeShimmerBinding layoutShimmer;

  @NonNull
  public final NativeShimmerBinding layoutShimmerNew;

  /**
   * Not looked up by id; it is the root view itself.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ImageView repostButton;

  @NonNull
  public final ImageView saveButton;

  @NonNull
  public final ImageView shareButton;

  public ImagePreviewBinding(@NonNull ConstraintLayout rootView,
          @NonNull ConstraintLayout adContainer, @NonNull ImageView backButton,
          @NonNull ImageView deleteButton, @NonNull ImageView imagePreview,
          @NonNull NativeShimmerBinding layoutShimmer,
          @NonNull NativeShimmerBinding layoutShimmerNew, @NonNull ConstraintLayout parentLayout,
          @NonNull ImageView repostButton, @NonNull ImageView saveButton,
          @NonNull ImageView shareButton) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.backButton = backButton;
    this.deleteButton = deleteButton;
    this.imagePreview = imagePreview;
    this.layoutShimmer = layoutShimmer;
    this.layoutShimmerNew = layoutShimmerNew;
    this.parentLayout = parentLayout;
    this.repostButton = repostButton;
    this.saveButton = saveButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the XML root are not applied until the caller
    // attaches the root.
    return bind(inflater.inflate(R.layout.image_preview, null, false));
  }

  /** Looks up every required child; the first one missing is named in the exception. */
  @NonNull
  public static ImagePreviewBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the failure path after the block can name it.
    int id;
    // A break is the only way to reach the throw; finding all nine views returns from inside the
    // block.
    missingId: {
      id = R.id.ad_container;
      ConstraintLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.image_preview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.layout_shimmer;
      View layoutShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmerView == null) {
        break missingId;
      }
      // The shimmer's own binding is built from the view found above, only after that view is
      // known to be non-null.
      NativeShimmerBinding layoutShimmer = NativeShimmerBinding.bind(layoutShimmerView);

      // This id is spelled layout_shimmerNew, in mixed case, and must match the layout exactly.
      id = R.id.layout_shimmerNew;
      View layoutShimmerNewView = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmerNewView == null) {
        break missingId;
      }
      NativeShimmerBinding layoutShimmerNew = NativeShimmerBinding.bind(layoutShimmerNewView);

      id = R.id.repost_button;
      ImageView repostButton = ViewBindings.findChildViewById(rootView, id);
      if (repostButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      ImageView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // rootView is passed twice, as rootView and as parentLayout, so both fields refer to the
      // same ConstraintLayout.
      return new ImagePreviewBinding((ConstraintLayout) rootView, adContainer, backButton,
          deleteButton, imagePreview, layoutShimmer, layoutShimmerNew, (ConstraintLayout) rootView,
          repostButton, saveButton, shareButton);
    }
    // For example, if share_button is absent, all eight earlier lookups succeed, id still holds
    // R.id.share_button, and the message names that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
