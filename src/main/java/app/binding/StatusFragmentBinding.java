/*
 * Holds typed references to the status videos tab's views. It is built only through the
 * constructor, from views the caller has already found, and has no inflate or bind of its own.
 * getRoot returns the ConstraintLayout passed in as rootView.
 */
package app.binding;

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

/**
 * Binding of layout fragment_video_layout (StatusVideoFragment, the status videos tab).
 * Hand-written in the form of a generated view binding (this build has no view-binding generator).
 * StatusVideoFragment.inflateBinding looks the views up and calls this constructor.
 */
public final class StatusFragmentBinding implements ViewBinding {
  @NonNull
  public final Button allowPermissionVideos;

  @NonNull
  public final Button videoGoToApp;

  @NonNull
  public final ImageView noVideo;

  @NonNull
  public final ProgressBar pbLoaderVideos;

  @NonNull
  public final TextView noVideoText;

  @NonNull
  public final TextView noVideoTextDes;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView statusVideoRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeVideoStatus;

  /**
   * Arguments must come in this order, with rootView seventh. Two Buttons and two TextViews sit
   * side by side, so swapping allowPermissionVideos with videoGoToApp, or noVideoText with
   * noVideoTextDes, still compiles but wires the wrong views.
   */
  public StatusFragmentBinding(@NonNull Button allowPermissionVideos, @NonNull Button videoGoToApp,
          @NonNull ImageView noVideo, @NonNull ProgressBar pbLoaderVideos,
          @NonNull TextView noVideoText, @NonNull TextView noVideoTextDes,
          @NonNull ConstraintLayout rootView, @NonNull RecyclerView statusVideoRecycler,
          @NonNull SwipeRefreshLayout swipeVideoStatus) {
    this.allowPermissionVideos = allowPermissionVideos;
    this.videoGoToApp = videoGoToApp;
    this.noVideo = noVideo;
    this.pbLoaderVideos = pbLoaderVideos;
    this.noVideoText = noVideoText;
    this.noVideoTextDes = noVideoTextDes;
    this.rootView = rootView;
    this.statusVideoRecycler = statusVideoRecycler;
    this.swipeVideoStatus = swipeVideoStatus;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
