/*
 * Finds and holds the views of the video preview layout: image buttons for back, play, pause,
 * save, share, repost and delete, a video view, an overlay, an ad container, and nested bindings
 * for an included player and two shimmer placeholders. inflate builds the view tree and passes its
 * root to bind. bind walks a fixed list of ids inside a labeled block, where any null lookup
 * breaks out to one shared throw and success returns the fully built binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.VideoPlayerBinding;
import recover.deleted.messages.messagesrestore.R;

/**
 * Binding of layout activity_video_preview (VideoPreviewActivity).
 * Hand-written in the form of a generated view binding (this build has no view-binding generator).
 * Its root is also parentLayout.
 */
public final class ActivityVideoPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adContainer;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView deletePost;

  /**
   * Built by VideoPlayerBinding.bind from the include's root view, so the player's own children
   * are reached through this field rather than directly from this class.
   */
  @NonNull
  public final VideoPlayerBinding includeVideoPlayer;

  /**
   * layoutShimmer and layoutShimmerNew share one binding class, but each is bound to a different
   * subtree found under its own id.
   */
  @NonNull
  public final NativeShimmerBinding layoutShimmer;

  @NonNull
  public final NativeShimmerBinding layoutShimmerNew;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final ImageView repost;

  @NonNull
  public final ImageView savePost;

  @NonNull
  public final ImageView sharePost;

  @NonNull
  public final ImageView videoPauseBtn;

  @NonNull
  public final ImageView videoPlayBtn;

  @NonNull
  public final VideoView videoPreview;

  @NonNull
  public final View overlayView;

  /**
   * Only assigns fields, checking nothing; within this class bind is the only caller, and it has
   * already rejected every null before getting here.
   */
  public ActivityVideoPreviewBinding(@NonNull ConstraintLayout rootView,
          @NonNull ConstraintLayout adContainer, @NonNull ImageView backBtn,
          @NonNull ImageView deletePost, @NonNull VideoPlayerBinding includeVideoPlayer,
          @NonNull NativeShimmerBinding layoutShimmer,
          @NonNull NativeShimmerBinding layoutShimmerNew, @NonNull ConstraintLayout parentLayout,
          @NonNull ImageView playBtn, @NonNull ImageView repost, @NonNull ImageView savePost,
          @NonNull ImageView sharePost, @NonNull ImageView videoPauseBtn,
          @NonNull ImageView videoPlayBtn, @NonNull VideoView videoPreview, @NonNull View overlayView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.backBtn = backBtn;
    this.deletePost = deletePost;
    this.includeVideoPlayer = includeVideoPlayer;
    this.layoutShimmer = layoutShimmer;
    this.layoutShimmerNew = layoutShimmerNew;
    this.parentLayout = parentLayout;
    this.playBtn = playBtn;
    this.repost = repost;
    this.savePost = savePost;
    this.sharePost = sharePost;
    this.videoPauseBtn = videoPauseBtn;
    this.videoPlayBtn = videoPlayBtn;
    this.videoPreview = videoPreview;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets LayoutInflater build the root's layout params for that
    // parent type without adding it, and the returned view is the layout root rather than the
    // parent; with a null parent the root's XML layout attributes are dropped.
    View root = inflater.inflate(R.layout.activity_video_preview, parent, false);
    // When true, addView is called on parent, so parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every required child; the first one missing is named in the exception. */
  @NonNull
  public static ActivityVideoPreviewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; when a break leaves the block it still names the
    // view that was not found, which the message after the block reports.
    int id;
    // Each break jumps past the return to the shared throw below; the return is reached only when
    // all fifteen lookups succeed.
    missingId: {
      id = R.id.ad_container;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // if the id is absent; the result is cast through generics, so a view of another class under
      // this id fails with ClassCastException at the assignment.
      ConstraintLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.delete_post;
      ImageView deletePost = ViewBindings.findChildViewById(rootView, id);
      if (deletePost == null) {
        break missingId;
      }

      id = R.id.duration_seekbar;
      SeekBar durationSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (durationSeekbar == null) {
        break missingId;
      }

      // The include is found as a plain View first so that a missing include reports this id; only
      // then are its inner views bound, and a failure inside that binding propagates from the bind
      // call.
      id = R.id.include_video_player;
      View includeVideoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (includeVideoPlayerView == null) {
        break missingId;
      }
      VideoPlayerBinding includeVideoPlayer = VideoPlayerBinding.bind(includeVideoPlayerView);

      id = R.id.layout_shimmer;
      View layoutShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmerView == null) {
        break missingId;
      }
      NativeShimmerBinding layoutShimmer = NativeShimmerBinding.bind(layoutShimmerView);

      id = R.id.layout_shimmerNew;
      View layoutShimmerNewView = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmerNewView == null) {
        break missingId;
      }
      NativeShimmerBinding layoutShimmerNew = NativeShimmerBinding.bind(layoutShimmerNewView);

      // Example: if play_btn is absent, the lookups through layout_shimmerNew succeed, id is set
      // to R.id.play_btn, the null check breaks out, and the exception names play_btn; later ids
      // are never searched.
      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.repost;
      ImageView repost = ViewBindings.findChildViewById(rootView, id);
      if (repost == null) {
        break missingId;
      }

      id = R.id.save_post;
      ImageView savePost = ViewBindings.findChildViewById(rootView, id);
      if (savePost == null) {
        break missingId;
      }

      id = R.id.share_post;
      ImageView sharePost = ViewBindings.findChildViewById(rootView, id);
      if (sharePost == null) {
        break missingId;
      }

      id = R.id.video_pause_btn;
      ImageView videoPauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoPauseBtn == null) {
        break missingId;
      }

      id = R.id.video_play_btn;
      ImageView videoPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayBtn == null) {
        break missingId;
      }

      id = R.id.video_preview;
      VideoView videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // Both root casts throw ClassCastException if the inflated root is not a ConstraintLayout,
      // even after every child was found.
      return new ActivityVideoPreviewBinding((ConstraintLayout) rootView, adContainer, backBtn,
          deletePost, includeVideoPlayer, layoutShimmer, layoutShimmerNew,
          (ConstraintLayout) rootView, playBtn, repost, savePost, sharePost, videoPauseBtn,
          videoPlayBtn, videoPreview, overlayView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
