/*
 * Collects the views of the image-and-video viewer screen: the pager, the delete, download, repost
 * and share actions, the banner and native ad slots with their loading placeholders, the header
 * and the back button. inflate builds the tree and passes it to bind. bind finds each required
 * child, turns the four included placeholder views into their own bindings, then calls the
 * constructor. The constructor stores these and fetches two more views itself. bind either returns
 * a full binding or throws, naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import recover.deleted.messages.messagesrestore.R;

/**
 * Binding of layout show_image_plus_video_list (ShowImagePlusVideoListActivity).
 * Hand-written in the form of a generated view binding (this build has no view-binding generator).
 * Its root is also parentLayout.
 */
public final class ShowImagePlusVideoListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adContainer;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final FrameLayout bannerContainerTop;

  /**
   * Built from the included layout_banner_shimmer view, so its rootView and container are that
   * included view, not this screen's root.
   */
  @NonNull
  public final LayoutBannerShimmerBinding layoutBannerShimmer;

  @NonNull
  public final LayoutBannerShimmerBinding layoutBannerShimmerTop;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final LinearLayout layoutDownload;

  @NonNull
  public final LinearLayout layoutRepost;

  @NonNull
  public final LinearLayout layoutShare;

  /**
   * layoutShimmer and layoutShimmerNew are two separate NativeShimmerBinding objects, each with
   * kind 1.
   */
  @NonNull
  public final NativeShimmerBinding layoutShimmer;

  @NonNull
  public final NativeShimmerBinding layoutShimmerNew;

  /**
   * Same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView plHeaderTxt;

  @NonNull
  public final ImageView videoBackBtn;

  @NonNull
  public final ViewPager videoImgViewpager;

  /** The bottom action bar and the app bar's full-screen button, shown again on leaving full screen. */
  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final ImageView fullScreenButton;

  public ShowImagePlusVideoListBinding(@NonNull ConstraintLayout rootView,
          @NonNull ConstraintLayout adContainer, @NonNull FrameLayout bannerContainer,
          @NonNull FrameLayout bannerContainerTop,
          @NonNull LayoutBannerShimmerBinding layoutBannerShimmer,
          @NonNull LayoutBannerShimmerBinding layoutBannerShimmerTop,
          @NonNull LinearLayout layoutDelete, @NonNull LinearLayout layoutDownload,
          @NonNull LinearLayout layoutRepost, @NonNull LinearLayout layoutShare,
          @NonNull NativeShimmerBinding layoutShimmer,
          @NonNull NativeShimmerBinding layoutShimmerNew, @NonNull ConstraintLayout parentLayout,
          @NonNull TextView plHeaderTxt, @NonNull ImageView videoBackBtn,
          @NonNull ViewPager videoImgViewpager) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bannerContainer = bannerContainer;
    this.bannerContainerTop = bannerContainerTop;
    this.layoutBannerShimmer = layoutBannerShimmer;
    this.layoutBannerShimmerTop = layoutBannerShimmerTop;
    this.layoutDelete = layoutDelete;
    this.layoutDownload = layoutDownload;
    this.layoutRepost = layoutRepost;
    this.layoutShare = layoutShare;
    this.layoutShimmer = layoutShimmer;
    this.layoutShimmerNew = layoutShimmerNew;
    this.parentLayout = parentLayout;
    this.plHeaderTxt = plHeaderTxt;
    this.videoBackBtn = videoBackBtn;
    this.videoImgViewpager = videoImgViewpager;
    // bind does not check these two ids. findViewById searches the whole tree, the root included,
    // and gives null when an id is absent. Code that uses these two fields therefore relies on the
    // layout defining them.
    this.controlsLayout = rootView.findViewById(R.id.controls_layout);
    this.fullScreenButton = rootView.findViewById(R.id.full_screen_button);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowImagePlusVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the caller must attach getRoot() itself.
    return bind(inflater.inflate(R.layout.show_image_plus_video_list, null, false));
  }

  /** Looks up every required child; the first one missing is named in the exception. */
  @NonNull
  public static ShowImagePlusVideoListBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the child that failed.
    int id;
    missingId: {
      id = R.id.ad_container;
      ConstraintLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.banner_container_top;
      FrameLayout bannerContainerTop = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainerTop == null) {
        break missingId;
      }

      // The included view is only located here; its own children are checked by the nested bind
      // below.
      id = R.id.layout_banner_shimmer;
      View layoutBannerShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerShimmerView == null) {
        break missingId;
      }
      // A child missing inside the include makes this nested bind throw its own
      // NullPointerException, naming the inner id rather than layout_banner_shimmer. The include's
      // root must also be a ConstraintLayout.
      LayoutBannerShimmerBinding layoutBannerShimmer = LayoutBannerShimmerBinding.bind(layoutBannerShimmerView);

      // The top banner placeholder is checked the same way, with its own
      // LayoutBannerShimmerBinding.
      id = R.id.layout_banner_shimmer_top;
      View layoutBannerShimmerTopView = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerShimmerTopView == null) {
        break missingId;
      }
      LayoutBannerShimmerBinding layoutBannerShimmerTop = LayoutBannerShimmerBinding.bind(layoutBannerShimmerTopView);

      id = R.id.layoutDelete;
      LinearLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layoutDownload;
      LinearLayout layoutDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownload == null) {
        break missingId;
      }

      id = R.id.layoutRepost;
      LinearLayout layoutRepost = ViewBindings.findChildViewById(rootView, id);
      if (layoutRepost == null) {
        break missingId;
      }

      id = R.id.layoutShare;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      // Same pattern for the native placeholder: NativeShimmerBinding.bind then requires all seven
      // of its children, cl_main included.
      id = R.id.layout_shimmer;
      View layoutShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmerView == null) {
        break missingId;
      }
      NativeShimmerBinding layoutShimmer = NativeShimmerBinding.bind(layoutShimmerView);

      // The second native placeholder gets its own NativeShimmerBinding, kept apart from
      // layoutShimmer.
      id = R.id.layout_shimmerNew;
      View layoutShimmerNewView = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmerNewView == null) {
        break missingId;
      }
      NativeShimmerBinding layoutShimmerNew = NativeShimmerBinding.bind(layoutShimmerNewView);

      id = R.id.pl_header_txt;
      TextView plHeaderTxt = ViewBindings.findChildViewById(rootView, id);
      if (plHeaderTxt == null) {
        break missingId;
      }

      id = R.id.video_back_btn;
      ImageView videoBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoBackBtn == null) {
        break missingId;
      }

      id = R.id.video_img_viewpager;
      // The assignment casts generically, so a view with this id that is not a ViewPager throws
      // ClassCastException here.
      ViewPager videoImgViewpager = ViewBindings.findChildViewById(rootView, id);
      if (videoImgViewpager == null) {
        break missingId;
      }

      // rootView is passed as both rootView and parentLayout; the cast needs the screen's root to
      // be a ConstraintLayout.
      return new ShowImagePlusVideoListBinding((ConstraintLayout) rootView, adContainer,
          bannerContainer, bannerContainerTop, layoutBannerShimmer, layoutBannerShimmerTop,
          layoutDelete, layoutDownload, layoutRepost, layoutShare, layoutShimmer, layoutShimmerNew,
          (ConstraintLayout) rootView, plHeaderTxt, videoBackBtn, videoImgViewpager);
    }
    // Reached only through a break in this method; failures inside the nested binds have already
    // thrown with their own message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
