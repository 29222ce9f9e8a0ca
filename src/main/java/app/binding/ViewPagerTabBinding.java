/*
 * Inflates view_pager_tab with no parent, then binds its pager and tab strip, checking view_pager
 * before tab_layout. The first missing id is named in a NullPointerException. The returned root is
 * not attached, so the caller must add it to a window or parent to display it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;

import recover.deleted.messages.messagesrestore.helper.custom_views.SmartViewPagerWithSlide;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import recover.deleted.messages.messagesrestore.R;

/**
 * Same views as TabViewPagerBinding, with the constructor parameters in a different order and no
 * app bar argument (view_pager_tab: the status saver page).
 */
public final class ViewPagerTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartViewPagerWithSlide viewPager;

  @NonNull
  public final TabLayout tabLayout;

  public ViewPagerTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartViewPagerWithSlide viewPager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout attributes get no parent to build layout params
    // from, so whoever attaches the root supplies them.
    View rootView = inflater.inflate(R.layout.view_pager_tab, null, false);
    int id;
    missingId: {
      id = R.id.view_pager;
      SmartViewPagerWithSlide viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root cast comes last, after both children are found, so a root of the wrong class
      // shows up only when every id exists.
      return new ViewPagerTabBinding((ConstraintLayout) rootView, viewPager, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
