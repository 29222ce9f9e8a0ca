package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;

import recover.deleted.messages.messagesrestore.helper.custom_views.SmartViewPagerWithSlide;
import t2.a_2;

/**
 * Same views as TabViewPagerBinding, with the constructor parameters in a different order and no
 * app bar argument.
 */
public final class ViewPagerTabBinding implements a_2 {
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
  public final View b() {
    return rootView;
  }
}
