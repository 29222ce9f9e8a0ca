/*
 * Holds typed references to the views of the video player layout, so callers skip repeated
 * lookups. inflate builds R.layout.layout_player_scrollable and passes its root to bind. bind
 * finds each required child by ID, wraps the included player layout in its own binding, and
 * constructs the instance. A missing child ends in a NullPointerException naming that ID. The root
 * is stored twice, as rootView and as parentLayout. PlayerEventCallback changes videoPlayBtn,
 * videoPauseBtn and loadingImage on play and stop events.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import recover.deleted.messages.messagesrestore.R;

/**
 * Binding of layout layout_player_scrollable (AllVideosDetailActivity).
 * Hand-written in the form of a generated view binding (this build has no view-binding generator).
 * Its root is also parentLayout.
 */
public final class LayoutPlayerScrollableBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes this same object as parentLayout too.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView deletePost;

  /**
   * Binding of the included player layout, built from the include's root view by
   * VideoPlayerBinding.bind.
   */
  @NonNull
  public final VideoPlayerBinding includeVideoPlayer;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ImageView repostVideo;

  @NonNull
  public final ImageView saveVideo;

  @NonNull
  public final ImageView shareVideo;

  @NonNull
  public final ImageView videoBackBtn;

  /**
   * PlayerEventCallback sets this to GONE on both play and stop events.
   */
  @NonNull
  public final ImageView videoPauseBtn;

  /**
   * PlayerEventCallback shows this while the video is stopped and hides it while the video plays.
   */
  @NonNull
  public final ImageView videoPlayBtn;

  @NonNull
  public final ImageView loadingImage;

  public LayoutPlayerScrollableBinding(@NonNull ConstraintLayout rootView,
          @NonNull ImageView deletePost, @NonNull VideoPlayerBinding includeVideoPlayer,
          @NonNull ConstraintLayout parentLayout, @NonNull ImageView repostVideo,
          @NonNull ImageView saveVideo, @NonNull ImageView shareVideo,
          @NonNull ImageView videoBackBtn, @NonNull ImageView videoPauseBtn,
          @NonNull ImageView videoPlayBtn, @NonNull ImageView loadingImage) {
    this.rootView = rootView;
    this.deletePost = deletePost;
    this.includeVideoPlayer = includeVideoPlayer;
    this.parentLayout = parentLayout;
    this.repostVideo = repostVideo;
    this.saveVideo = saveVideo;
    this.shareVideo = shareVideo;
    this.videoBackBtn = videoBackBtn;
    this.videoPauseBtn = videoPauseBtn;
    this.videoPlayBtn = videoPlayBtn;
    this.loadingImage = loadingImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerScrollableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the inflated root comes back unattached, and the
    // caller places getRoot() in its own view tree.
    return bind(inflater.inflate(R.layout.layout_player_scrollable, null, false));
  }

  /** Looks up every required child; the first one missing is named in the exception. */
  @NonNull
  public static LayoutPlayerScrollableBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the return and falls
    // through to the throw below. The order of the checks decides which ID is reported: with both
    // delete_post and save_video missing, the message names delete_post.
    missingId: {
      id = R.id.delete_post;
      ImageView deletePost = ViewBindings.findChildViewById(rootView, id);
      if (deletePost == null) {
        break missingId;
      }

      id = R.id.include_video_player;
      View includeVideoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (includeVideoPlayerView == null) {
        break missingId;
      }
      // Only the include's root is checked here; finding its inner views is left to
      // VideoPlayerBinding.bind.
      VideoPlayerBinding includeVideoPlayer = VideoPlayerBinding.bind(includeVideoPlayerView);

      id = R.id.next_icon;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.repost_video;
      ImageView repostVideo = ViewBindings.findChildViewById(rootView, id);
      if (repostVideo == null) {
        break missingId;
      }

      id = R.id.save_video;
      ImageView saveVideo = ViewBindings.findChildViewById(rootView, id);
      if (saveVideo == null) {
        break missingId;
      }

      id = R.id.share_video;
      ImageView shareVideo = ViewBindings.findChildViewById(rootView, id);
      if (shareVideo == null) {
        break missingId;
      }

      id = R.id.video_back_btn;
      ImageView videoBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoBackBtn == null) {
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

      id = R.id.loading_image;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      // Both casts throw ClassCastException if the layout's root is not a ConstraintLayout; the
      // same root object fills rootView and parentLayout.
      return new LayoutPlayerScrollableBinding((ConstraintLayout) rootView, deletePost,
          includeVideoPlayer, (ConstraintLayout) rootView, repostVideo, saveVideo, shareVideo,
          videoBackBtn, videoPauseBtn, videoPlayBtn, loadingImage);
    }
    // getResourceName gives the ID's full package:type/entry name, which the exception message
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
