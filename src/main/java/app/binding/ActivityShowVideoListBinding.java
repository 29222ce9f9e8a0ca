/*
 * Inflates the video list screen layout and collects its named children into final fields for the
 * screen's code. inflate builds the view tree with no parent, then checks each required id in a
 * fixed order inside a labelled block; the first lookup that returns null breaks out, and that
 * id's resource name is thrown in a NullPointerException. Included sub-layouts are wrapped in
 * their own binding objects. Several ids are required to exist but are not kept in any field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.nativead.NativeAdView;

import androidx.viewbinding.ViewBindings;

import databinding.LayoutBannerShimmerBinding;
import databinding.NativeShimmerBinding;
import recover.deleted.messages.messagesrestore.R;
import androidx.viewbinding.ViewBinding;

/**
 * Instances come from inflate or from the public constructor. The constructor stores its arguments
 * as given and checks none of them, so the only non-null guarantee comes from inflate's lookups.
 */
public final class ActivityShowVideoListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adContainer;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final FrameLayout bannerContainerTop;

  /**
   * Holds the nested binding built from the view found under include_video_player, not that view
   * itself.
   */
  @NonNull
  public final VideoPlayerBinding includeVideoPlayer;

  /**
   * The two banner shimmer fields wrap different views, found under layout_banner_shimmer and
   * layout_banner_shimmer_top, through the same binding class.
   */
  @NonNull
  public final LayoutBannerShimmerBinding layoutBannerShimmer;

  @NonNull
  public final LayoutBannerShimmerBinding layoutBannerShimmerTop;

  @NonNull
  public final LinearLayout layoutDownload;

  @NonNull
  public final LinearLayout layoutRepost;

  @NonNull
  public final LinearLayout layoutShare;

  /**
   * Likewise two NativeShimmerBinding instances, one for layout_shimmer and one for
   * layout_shimmerNew.
   */
  @NonNull
  public final NativeShimmerBinding layoutShimmer;

  @NonNull
  public final NativeShimmerBinding layoutShimmerNew;

  /**
   * When built by inflate this is the same object as rootView; a direct caller of the constructor
   * may pass two different views.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ImageView saveVideo;

  @NonNull
  public final TextView textSave;

  @NonNull
  public final ImageView videoBackButton;

  @NonNull
  public final ImageView videoPauseButton;

  @NonNull
  public final ImageView videoPlayButton;

  @NonNull
  public final ViewPager videoViewPager;

  /**
   * Typed as plain View with no cast, so any widget class under viewAdmob passes the lookup.
   */
  @NonNull
  public final View viewAdmob;

  @NonNull
  public final View viewNewAdmob;

  /**
   * Takes 21 parameters whose order must match the call in inflate, where the same
   * ConstraintLayout fills both the first and the thirteenth slot.
   */
  public ActivityShowVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adContainer, @NonNull FrameLayout bannerContainer,
      @NonNull FrameLayout bannerContainerTop, @NonNull VideoPlayerBinding includeVideoPlayer,
      @NonNull LayoutBannerShimmerBinding layoutBannerShimmer,
      @NonNull LayoutBannerShimmerBinding layoutBannerShimmerTop, @NonNull LinearLayout layoutDownload,
      @NonNull LinearLayout layoutRepost, @NonNull LinearLayout layoutShare,
      @NonNull NativeShimmerBinding layoutShimmer, @NonNull NativeShimmerBinding layoutShimmerNew,
      @NonNull ConstraintLayout parentLayout, @NonNull ImageView saveVideo,
      @NonNull TextView textSave, @NonNull ImageView videoBackButton,
      @NonNull ImageView videoPauseButton, @NonNull ImageView videoPlayButton,
      @NonNull ViewPager videoViewPager, @NonNull View viewAdmob, @NonNull View viewNewAdmob) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bannerContainer = bannerContainer;
    this.bannerContainerTop = bannerContainerTop;
    this.includeVideoPlayer = includeVideoPlayer;
    this.layoutBannerShimmer = layoutBannerShimmer;
    this.layoutBannerShimmerTop = layoutBannerShimmerTop;
    this.layoutDownload = layoutDownload;
    this.layoutRepost = layoutRepost;
    this.layoutShare = layoutShare;
    this.layoutShimmer = layoutShimmer;
    this.layoutShimmerNew = layoutShimmerNew;
    this.parentLayout = parentLayout;
    this.saveVideo = saveVideo;
    this.textSave = textSave;
    this.videoBackButton = videoBackButton;
    this.videoPauseButton = videoPauseButton;
    this.videoPlayButton = videoPlayButton;
    this.videoViewPager = videoViewPager;
    this.viewAdmob = viewAdmob;
    this.viewNewAdmob = viewNewAdmob;
  }

  /**
   * Hands back the root view, which is the same ConstraintLayout that inflate also stores as
   * parentLayout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first missing id, or ClassCastException when a found
   * view or the root has a different class than the one it is cast to. The root is inflated with a
   * null parent and is not attached, so the caller must add it to a window or parent to show it.
   */
  @NonNull
  public static ActivityShowVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_show_video_list, null, false);
    // Set before every lookup so that, after a break, the error path names the id that failed.
    int id;
    // Every required child is looked up in turn; the first missing one leaves the block
    // with its id set for the error message below.
    missingId: {
      id = R.id.ad_container;
      // If a view with this id exists but is of another class, the cast throws ClassCastException
      // before the null check, so the error path below handles only ids that are absent.
      ConstraintLayout adContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.adMob_NativeView;
      // adMob_NativeView, adMob_NewNativeView and ad_NewContainer must exist for inflate to
      // succeed, but none is passed to the constructor; callers reach them only through the view
      // tree.
      NativeAdView adMobNativeView = (NativeAdView) ViewBindings.findChildViewById(rootView, id);
      if (adMobNativeView == null) {
        break missingId;
      }

      id = R.id.adMob_NewNativeView;
      NativeAdView adMobNewNativeView = (NativeAdView) ViewBindings.findChildViewById(rootView, id);
      if (adMobNewNativeView == null) {
        break missingId;
      }

      id = R.id.ad_NewContainer;
      ConstraintLayout adNewContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (adNewContainer == null) {
        break missingId;
      }

      // The same holds for app_bar, current_time, delete_post and the two duration views below:
      // each one is checked, and none is stored.
      id = R.id.app_bar;
      ConstraintLayout appBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner_container;
      FrameLayout bannerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.banner_container_top;
      FrameLayout bannerContainerTop = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerContainerTop == null) {
        break missingId;
      }

      id = R.id.current_time;
      TextView currentTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.delete_post;
      ImageView deletePost = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deletePost == null) {
        break missingId;
      }

      id = R.id.duration_layout;
      ConstraintLayout durationLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (durationLayout == null) {
        break missingId;
      }

      id = R.id.duration_seekbar;
      SeekBar durationSeekbar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (durationSeekbar == null) {
        break missingId;
      }

      id = R.id.include_video_player;
      // Fetched as a plain View and handed to VideoPlayerBinding.bind; the field keeps the
      // resulting binding.
      View includeVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (includeVideoPlayer == null) {
        break missingId;
      }
      VideoPlayerBinding binding_includeVideoPlayer = VideoPlayerBinding.bind(includeVideoPlayer);

      id = R.id.layout_banner_shimmer;
      View layoutBannerShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerShimmer == null) {
        break missingId;
      }
      // Each of the two LayoutBannerShimmerBinding.bind calls receives a different root view,
      // found under its own id.
      LayoutBannerShimmerBinding binding_layoutBannerShimmer = LayoutBannerShimmerBinding.bind(layoutBannerShimmer);

      id = R.id.layout_banner_shimmer_top;
      View layoutBannerShimmerTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerShimmerTop == null) {
        break missingId;
      }
      LayoutBannerShimmerBinding binding_layoutBannerShimmerTop = LayoutBannerShimmerBinding.bind(layoutBannerShimmerTop);

      id = R.id.layoutDelete;
      LinearLayout layoutDelete = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layoutDownload;
      LinearLayout layoutDownload = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDownload == null) {
        break missingId;
      }

      id = R.id.layoutIcons;
      ConstraintLayout layoutIcons = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutIcons == null) {
        break missingId;
      }

      id = R.id.layoutRepost;
      LinearLayout layoutRepost = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRepost == null) {
        break missingId;
      }

      id = R.id.layoutShare;
      LinearLayout layoutShare = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layout_shimmer;
      View layoutShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmer == null) {
        break missingId;
      }
      NativeShimmerBinding binding_layoutShimmer = NativeShimmerBinding.bind(layoutShimmer);

      id = R.id.layout_shimmerNew;
      View layoutShimmerNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmerNew == null) {
        break missingId;
      }
      NativeShimmerBinding binding_layoutShimmerNew = NativeShimmerBinding.bind(layoutShimmerNew);

      id = R.id.next_icon;
      ImageView nextIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      // The inflated root itself serves as parentLayout, so the cast fails with
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      // These lookups run after the root cast, so if the root has the wrong class they are never
      // reached.
      id = R.id.pl_header_txt;
      TextView plHeaderTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (plHeaderTxt == null) {
        break missingId;
      }

      // repost_video and share_video are required ImageViews, yet the fields keep the layoutRepost
      // and layoutShare views instead.
      id = R.id.repost_video;
      ImageView repostVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (repostVideo == null) {
        break missingId;
      }

      id = R.id.save_video;
      ImageView saveVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (saveVideo == null) {
        break missingId;
      }

      id = R.id.share_video;
      ImageView shareVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareVideo == null) {
        break missingId;
      }

      id = R.id.textSave;
      TextView textSave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSave == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.video_back_btn;
      ImageView videoBackBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoBackBtn == null) {
        break missingId;
      }

      id = R.id.video_pause_btn;
      ImageView videoPauseBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoPauseBtn == null) {
        break missingId;
      }

      id = R.id.video_play_btn;
      ImageView videoPlayBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoPlayBtn == null) {
        break missingId;
      }

      id = R.id.video_viewpager;
      ViewPager videoViewpager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (videoViewpager == null) {
        break missingId;
      }

      // viewAdmob and viewNewAdmob are fetched without a cast, so they accept any View subclass.
      id = R.id.viewAdmob;
      View viewAdmob = ViewBindings.findChildViewById(rootView, id);
      if (viewAdmob == null) {
        break missingId;
      }

      id = R.id.viewNewAdmob;
      View viewNewAdmob = ViewBindings.findChildViewById(rootView, id);
      if (viewNewAdmob == null) {
        break missingId;
      }

      // parentLayout is passed twice, as rootView and as parentLayout, so both fields refer to
      // one view.
      return new ActivityShowVideoListBinding(parentLayout, adContainer,
          bannerContainer, bannerContainerTop, binding_includeVideoPlayer,
          binding_layoutBannerShimmer, binding_layoutBannerShimmerTop, layoutDownload, layoutRepost,
          layoutShare, binding_layoutShimmer, binding_layoutShimmerNew, parentLayout, saveVideo,
          textSave, videoBackBtn, videoPauseBtn, videoPlayBtn, videoViewpager, viewAdmob,
          viewNewAdmob);
    }
    // Reached only through a break. getResourceName turns the id into its full resource name; for
    // example, a missing textSave gives a name ending in id/textSave.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view gives the same exception type, so callers can tell which id failed only
    // from the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
