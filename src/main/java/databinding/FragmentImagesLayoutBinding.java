/*
 * Finds and holds the images layout's views: permission and go-to-app buttons, an empty-state
 * image and two text views, a progress bar, a recycler view and its swipe-refresh wrapper. inflate
 * takes no parent and always inflates detached before calling bind. bind looks up eight ids in
 * order and throws on the first one not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import recover.deleted.messages.messagesrestore.R;

/**
 * Binding of layout fragment_images_layout (StatusImagesFragment, the status images tab).
 * Hand-written in the form of a generated view binding (this build has no view-binding generator).
 */
public final class FragmentImagesLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button allowPermissionImages;

  @NonNull
  public final Button goToApp;

  @NonNull
  public final ImageView noImage;

  @NonNull
  public final TextView noImageText;

  @NonNull
  public final TextView noVideoTextDes;

  @NonNull
  public final ProgressBar pbLoaderImages;

  @NonNull
  public final RecyclerView statusImageRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeImageStatus;

  public FragmentImagesLayoutBinding(@NonNull ConstraintLayout rootView,
          @NonNull Button allowPermissionImages, @NonNull Button goToApp,
          @NonNull ImageView noImage, @NonNull TextView noImageText,
          @NonNull TextView noVideoTextDes, @NonNull ProgressBar pbLoaderImages,
          @NonNull RecyclerView statusImageRecycler, @NonNull SwipeRefreshLayout swipeImageStatus) {
    this.rootView = rootView;
    this.allowPermissionImages = allowPermissionImages;
    this.goToApp = goToApp;
    this.noImage = noImage;
    this.noImageText = noImageText;
    this.noVideoTextDes = noVideoTextDes;
    this.pbLoaderImages = pbLoaderImages;
    this.statusImageRecycler = statusImageRecycler;
    this.swipeImageStatus = swipeImageStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent LayoutInflater cannot build layout params for the root, so the root's own
   * layout width, height and margins from the XML are dropped; whoever later adds this root to a
   * container decides its params.
   */
  @NonNull
  public static FragmentImagesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_images_layout, null, false));
  }

  /** Looks up every required child; the first one missing is named in the exception. */
  @NonNull
  public static FragmentImagesLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eight lookups sets id first; on a null result the break leaves id at that value
    // for the message below.
    missingId: {
      id = R.id.allow_permission_images;
      Button allowPermissionImages = ViewBindings.findChildViewById(rootView, id);
      if (allowPermissionImages == null) {
        break missingId;
      }

      id = R.id.go_to_app;
      Button goToApp = ViewBindings.findChildViewById(rootView, id);
      if (goToApp == null) {
        break missingId;
      }

      id = R.id.no_image;
      ImageView noImage = ViewBindings.findChildViewById(rootView, id);
      if (noImage == null) {
        break missingId;
      }

      id = R.id.no_image_text;
      TextView noImageText = ViewBindings.findChildViewById(rootView, id);
      if (noImageText == null) {
        break missingId;
      }

      id = R.id.noVideoTextDes;
      TextView noVideoTextDes = ViewBindings.findChildViewById(rootView, id);
      if (noVideoTextDes == null) {
        break missingId;
      }

      // Example: if pbLoaderImages is missing, the five earlier lookups succeed, the sixth breaks
      // out, and getResourceName yields the name of pbLoaderImages for the exception.
      id = R.id.pbLoaderImages;
      ProgressBar pbLoaderImages = ViewBindings.findChildViewById(rootView, id);
      if (pbLoaderImages == null) {
        break missingId;
      }

      id = R.id.status_image_recycler;
      RecyclerView statusImageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (statusImageRecycler == null) {
        break missingId;
      }

      id = R.id.swipe_image_status;
      SwipeRefreshLayout swipeImageStatus = ViewBindings.findChildViewById(rootView, id);
      if (swipeImageStatus == null) {
        break missingId;
      }

      // Reached only when every field has a non-null view; the root is still cast, so a layout
      // whose top element is not a ConstraintLayout fails here instead.
      return new FragmentImagesLayoutBinding((ConstraintLayout) rootView, allowPermissionImages,
          goToApp, noImage, noImageText, noVideoTextDes, pbLoaderImages, statusImageRecycler,
          swipeImageStatus);
    }
    // The message carries the resource name rather than the raw integer, so the missing view can
    // be matched against the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
