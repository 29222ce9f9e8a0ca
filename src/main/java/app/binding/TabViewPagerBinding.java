package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;

import recover.deleted.messages.messagesrestore.helper.custom_views.SmartViewPagerWithSlide;
import t2.a_2;

/**
 * Binds a tab strip and a paging view under a ConstraintLayout root.
 */
public final class TabViewPagerBinding implements a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final SmartViewPagerWithSlide viewPager;

  /**
   * appBarID is accepted but not stored, so no field refers to it after construction.
   */
  public TabViewPagerBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ConstraintLayout appBarID, @NonNull SmartViewPagerWithSlide viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }
}
