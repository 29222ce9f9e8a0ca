/*
 * Gives the all-videos screen typed access to its views. inflate builds the layout with no parent
 * and passes the root to bind. bind finds each required child by id, in a fixed order, and either
 * builds the binding from them or throws for the first id it cannot find. The constructor only
 * stores the references it is given. getRoot returns the root so the screen can make it the
 * content view. bind casts the root to ConstraintLayout, so a root of any other type fails with
 * ClassCastException and not with the missing-view exception.
 */
package recover.deleted.messages.messagesrestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;
import recover.deleted.messages.messagesrestore.R;

/**
 * Binding of layout activity_all_video_list_main (AllVideosMainActivity).
 * Hand-written in the form of a generated view binding (this build has no view-binding generator).
 * Its root is also parentLayout.
 */
public final class ActivityAllVideoListMainBinding implements ViewBinding {
  /**
   * The root of the inflated tree. getRoot returns it, and it is the same object as parentLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button allowPermissionVideos;

  @NonNull
  public final ImageView deleteAll;

  /**
   * Fast scroller from the com.qtalk library, bound like any other child view.
   */
  @NonNull
  public final RecyclerViewFastScroller fastscroller;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llNoPermissions;

  @NonNull
  public final LinearLayout llNoResultsAll;

  @NonNull
  public final ImageView mainBackIcon;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ProgressBar pbLoader;

  @NonNull
  public final TextView plHeaderTxt;

  @NonNull
  public final RelativeLayout rlArrow;

  @NonNull
  public final RelativeLayout rlFilter;

  @NonNull
  public final RelativeLayout rlSearch;

  /**
   * The full list and the search result list are two separate RecyclerViews, so each has its own
   * adapter and scroll state.
   */
  @NonNull
  public final RecyclerView rvAllVideos;

  @NonNull
  public final RecyclerView rvSearchedVideos;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ImageView selectAll;

  @NonNull
  public final TextView selectTxt;

  @NonNull
  public final ImageView shareAll;

  @NonNull
  public final ImageView uncheckSelection;

  /**
   * Only stores the references and checks nothing, so a caller other than bind must pass views
   * from one inflated tree.
   */
  public ActivityAllVideoListMainBinding(@NonNull ConstraintLayout rootView,
          @NonNull Button allowPermissionVideos, @NonNull ImageView deleteAll,
          @NonNull RecyclerViewFastScroller fastscroller, @NonNull ImageView ivArrow,
          @NonNull LinearLayout llNoPermissions, @NonNull LinearLayout llNoResultsAll,
          @NonNull ImageView mainBackIcon, @NonNull ConstraintLayout parentLayout,
          @NonNull ProgressBar pbLoader, @NonNull TextView plHeaderTxt,
          @NonNull RelativeLayout rlArrow, @NonNull RelativeLayout rlFilter,
          @NonNull RelativeLayout rlSearch, @NonNull RecyclerView rvAllVideos,
          @NonNull RecyclerView rvSearchedVideos, @NonNull SearchView searchView,
          @NonNull ImageView selectAll, @NonNull TextView selectTxt, @NonNull ImageView shareAll,
          @NonNull ImageView uncheckSelection) {
    this.rootView = rootView;
    this.allowPermissionVideos = allowPermissionVideos;
    this.deleteAll = deleteAll;
    this.fastscroller = fastscroller;
    this.ivArrow = ivArrow;
    this.llNoPermissions = llNoPermissions;
    this.llNoResultsAll = llNoResultsAll;
    this.mainBackIcon = mainBackIcon;
    this.parentLayout = parentLayout;
    this.pbLoader = pbLoader;
    this.plHeaderTxt = plHeaderTxt;
    this.rlArrow = rlArrow;
    this.rlFilter = rlFilter;
    this.rlSearch = rlSearch;
    this.rvAllVideos = rvAllVideos;
    this.rvSearchedVideos = rvSearchedVideos;
    this.searchView = searchView;
    this.selectAll = selectAll;
    this.selectTxt = selectTxt;
    this.shareAll = shareAll;
    this.uncheckSelection = uncheckSelection;
  }

  /**
   * Required by ViewBinding; BaseActivity passes this root to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and attachToRoot false, the root is returned detached and the caller
   * attaches it. Each call inflates a new tree.
   */
  @NonNull
  public static ActivityAllVideoListMainBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_all_video_list_main, null, false));
  }

  /** Looks up every required child; the first one missing is named in the exception. */
  @NonNull
  public static ActivityAllVideoListMainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // A labeled block: every break jumps past the return to the throw below, and the return is
    // reached only when every lookup succeeds.
    missingId: {
      // findChildViewById searches only below the root and returns null if the root is not a
      // ViewGroup. The order of these lookups decides which id is reported: if both delete_all and
      // search_view are absent, delete_all is named.
      id = R.id.allow_permission_videos;
      Button allowPermissionVideos = ViewBindings.findChildViewById(rootView, id);
      if (allowPermissionVideos == null) {
        break missingId;
      }

      id = R.id.delete_all;
      ImageView deleteAll = ViewBindings.findChildViewById(rootView, id);
      if (deleteAll == null) {
        break missingId;
      }

      id = R.id.fastscroller;
      RecyclerViewFastScroller fastscroller = ViewBindings.findChildViewById(rootView, id);
      if (fastscroller == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_no_permissions;
      LinearLayout llNoPermissions = ViewBindings.findChildViewById(rootView, id);
      if (llNoPermissions == null) {
        break missingId;
      }

      id = R.id.ll_no_results_all;
      LinearLayout llNoResultsAll = ViewBindings.findChildViewById(rootView, id);
      if (llNoResultsAll == null) {
        break missingId;
      }

      id = R.id.main_back_icon;
      ImageView mainBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainBackIcon == null) {
        break missingId;
      }

      id = R.id.pb_loader;
      ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      id = R.id.pl_header_txt;
      TextView plHeaderTxt = ViewBindings.findChildViewById(rootView, id);
      if (plHeaderTxt == null) {
        break missingId;
      }

      id = R.id.rl_arrow;
      RelativeLayout rlArrow = ViewBindings.findChildViewById(rootView, id);
      if (rlArrow == null) {
        break missingId;
      }

      id = R.id.rl_filter;
      RelativeLayout rlFilter = ViewBindings.findChildViewById(rootView, id);
      if (rlFilter == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rv_all_videos;
      RecyclerView rvAllVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvAllVideos == null) {
        break missingId;
      }

      id = R.id.rv_searched_videos;
      RecyclerView rvSearchedVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchedVideos == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.select_all;
      ImageView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.select_txt;
      TextView selectTxt = ViewBindings.findChildViewById(rootView, id);
      if (selectTxt == null) {
        break missingId;
      }

      id = R.id.share_all;
      ImageView shareAll = ViewBindings.findChildViewById(rootView, id);
      if (shareAll == null) {
        break missingId;
      }

      id = R.id.uncheck_selection;
      ImageView uncheckSelection = ViewBindings.findChildViewById(rootView, id);
      if (uncheckSelection == null) {
        break missingId;
      }

      // parentLayout is not looked up, because findChildViewById never matches the root itself.
      // The root is cast and passed twice instead.
      return new ActivityAllVideoListMainBinding((ConstraintLayout) rootView, allowPermissionVideos,
          deleteAll, fastscroller, ivArrow, llNoPermissions, llNoResultsAll, mainBackIcon,
          (ConstraintLayout) rootView, pbLoader, plHeaderTxt, rlArrow, rlFilter, rlSearch,
          rvAllVideos, rvSearchedVideos, searchView, selectAll, selectTxt, shareAll,
          uncheckSelection);
    }
    // getResourceName gives the full name of the id in the form package:id/entry, for example
    // ending in id/delete_all.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced; the message carries
    // the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
