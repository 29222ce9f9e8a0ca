/*
 * Holds the dashboard content's views as final public fields: image buttons and texts, a search
 * view, an animated view, a pager, a bottom navigation view, three frame containers, an ad
 * container, plain marker views, and three nested shimmer bindings. Nothing is looked up here. A
 * caller supplies all thirty arguments to the constructor, and getRoot returns the constraint
 * layout root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import recover.deleted.messages.messagesrestore.utils.SmartViewPager;

/**
 * Binding of layout include_dashboard_content (the dashboard's top bar, pages,
 * bottom navigation and ad slots).
 * Hand-written in the form of a generated view binding (this build has no view-binding generator).
 * DashBoardAtivity.inflateBinding looks the views up and calls this constructor.
 */
public final class IncludeDashboardContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ConstraintLayout dashboardAdContainer;

  @NonNull
  public final AppCompatImageView deleteAll;

  @NonNull
  public final AppCompatImageView drawerMenuIcon;

  @NonNull
  public final FrameLayout flBottom;

  /**
   * bannerShimmer, nativeBannerShimmer and nativeDesignTwoShimmer are nested bindings, so their
   * inner views are reached through them, and each is built by its own binding class before this
   * constructor runs.
   */
  @NonNull
  public final LayoutBannerShimmerBinding bannerShimmer;

  @NonNull
  public final NativeShimmerBinding nativeBannerShimmer;

  @NonNull
  public final NativeShimmerTwoBinding nativeDesignTwoShimmer;

  @NonNull
  public final FrameLayout mainContainer;

  /**
   * Declared with the SmartViewPager type, so only a view of that class can be passed in for this
   * slot.
   */
  @NonNull
  public final SmartViewPager mainPager;

  @NonNull
  public final AppCompatImageView manageOption;

  /**
   * manageRedDot, manageRedDotNotification, recoveryRedDot and view4 are typed as plain View, so
   * only View methods such as visibility changes are available on them without a cast.
   */
  @NonNull
  public final View manageRedDot;

  @NonNull
  public final View manageRedDotNotification;

  @NonNull
  public final ImageView notification;

  @NonNull
  public final ImageView openGbWhatsappIcon;

  @NonNull
  public final ImageView openWhatsappBizIcon;

  @NonNull
  public final ImageView openWhatsappIcon;

  @NonNull
  public final TextView plHeaderTxt;

  @NonNull
  public final View recoveryRedDot;

  @NonNull
  public final ImageView searchMessage;

  /**
   * This is the androidx appcompat SearchView, not android.widget.SearchView, so code using this
   * field needs the appcompat listener types.
   */
  @NonNull
  public final SearchView searchViewMessage;

  @NonNull
  public final AppCompatImageView selectAll;

  @NonNull
  public final TextView selectTxt;

  @NonNull
  public final AppCompatImageView statusDownloadAll;

  @NonNull
  public final AppCompatImageView statusShareAll;

  /**
   * LottieAnimationView is an ImageView subclass, so image methods as well as its animation
   * controls apply.
   */
  @NonNull
  public final LottieAnimationView topRemoveAds;

  @NonNull
  public final AppCompatImageView uncheckSelection;

  @NonNull
  public final View view4;

  /**
   * Only assigns; none of the thirty arguments is checked, so a null or a wrong included binding
   * shows up only when the field is used.
   */
  public IncludeDashboardContentBinding(@NonNull ConstraintLayout rootView,
          @NonNull FrameLayout bannerContainer, @NonNull BottomNavigationView bottomNavigation,
          @NonNull ConstraintLayout dashboardAdContainer, @NonNull AppCompatImageView deleteAll,
          @NonNull AppCompatImageView drawerMenuIcon, @NonNull FrameLayout flBottom,
          @NonNull LayoutBannerShimmerBinding bannerShimmer,
          @NonNull NativeShimmerBinding nativeBannerShimmer,
          @NonNull NativeShimmerTwoBinding nativeDesignTwoShimmer,
          @NonNull FrameLayout mainContainer, @NonNull SmartViewPager mainPager,
          @NonNull AppCompatImageView manageOption, @NonNull View manageRedDot,
          @NonNull View manageRedDotNotification, @NonNull ImageView notification,
          @NonNull ImageView openGbWhatsappIcon, @NonNull ImageView openWhatsappBizIcon,
          @NonNull ImageView openWhatsappIcon, @NonNull TextView plHeaderTxt,
          @NonNull View recoveryRedDot, @NonNull ImageView searchMessage,
          @NonNull SearchView searchViewMessage, @NonNull AppCompatImageView selectAll,
          @NonNull TextView selectTxt, @NonNull AppCompatImageView statusDownloadAll,
          @NonNull AppCompatImageView statusShareAll, @NonNull LottieAnimationView topRemoveAds,
          @NonNull AppCompatImageView uncheckSelection, @NonNull View view4) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bottomNavigation = bottomNavigation;
    this.dashboardAdContainer = dashboardAdContainer;
    this.deleteAll = deleteAll;
    this.drawerMenuIcon = drawerMenuIcon;
    this.flBottom = flBottom;
    this.bannerShimmer = bannerShimmer;
    this.nativeBannerShimmer = nativeBannerShimmer;
    this.nativeDesignTwoShimmer = nativeDesignTwoShimmer;
    this.mainContainer = mainContainer;
    this.mainPager = mainPager;
    this.manageOption = manageOption;
    this.manageRedDot = manageRedDot;
    this.manageRedDotNotification = manageRedDotNotification;
    this.notification = notification;
    this.openGbWhatsappIcon = openGbWhatsappIcon;
    this.openWhatsappBizIcon = openWhatsappBizIcon;
    this.openWhatsappIcon = openWhatsappIcon;
    this.plHeaderTxt = plHeaderTxt;
    this.recoveryRedDot = recoveryRedDot;
    this.searchMessage = searchMessage;
    this.searchViewMessage = searchViewMessage;
    this.selectAll = selectAll;
    this.selectTxt = selectTxt;
    this.statusDownloadAll = statusDownloadAll;
    this.statusShareAll = statusShareAll;
    this.topRemoveAds = topRemoveAds;
    this.uncheckSelection = uncheckSelection;
    this.view4 = view4;
  }

  /**
   * Returns the object passed first to the constructor, unchanged.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
