/*
 * Wraps an existing page view that holds a tab strip and a SmartViewPagerWithSlide. bind checks
 * tab_layout, appBarID and view_pager in that order and builds the binding from them. The app bar
 * that bind finds is passed to the constructor but not stored, so only the root, the tabs and the
 * pager are exposed.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;

import recover.deleted.messages.messagesrestore.helper.custom_views.SmartViewPagerWithSlide;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import recover.deleted.messages.messagesrestore.R;

/**
 * Binds a tab strip and a paging view under a ConstraintLayout root (fragment_recovery_layout).
 */
public final class TabViewPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final SmartViewPagerWithSlide viewPager;

  /**
   * appBarID is taken but not assigned to any field, so callers can reach it only through the view
   * tree.
   */
  public TabViewPagerBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ConstraintLayout appBarID, @NonNull SmartViewPagerWithSlide viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Looks up every required child; the first one missing is named in the exception. */
  @NonNull
  public static TabViewPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_layout;
      // No explicit cast is needed because findChildViewById is generic and infers TabLayout here;
      // a view of another class under this id still throws ClassCastException at this assignment.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.appBarID;
      ConstraintLayout appBarID = ViewBindings.findChildViewById(rootView, id);
      if (appBarID == null) {
        break missingId;
      }

      id = R.id.view_pager;
      SmartViewPagerWithSlide viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new TabViewPagerBinding((ConstraintLayout) rootView, tabLayout, appBarID, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
