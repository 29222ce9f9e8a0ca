/*
 * Holds the dashboard activity's views in final public fields: a coordinator root, the drawer
 * layout with its navigation view and a touch view, plus three nested bindings for the included
 * content, drawer and exit-sheet layouts. Nothing is looked up here. The caller passes every view
 * to the constructor, and getRoot returns the coordinator.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.navigation.NavigationView;

/**
 * Binding of layout activity_dash_board_ativity.
 * Hand-written in the form of a generated view binding (this build has no view-binding generator).
 * DashBoardAtivity.inflateBinding looks the views up and calls this constructor.
 */
public final class ActivityDashBoardAtivityBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final IncludeDashboardContentBinding content;

  @NonNull
  public final IncludeDrawerLayoutBinding drawer;

  @NonNull
  public final IncludeExitSheetBinding exitSheet;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final View touchView;

  /**
   * Only assigns; no argument is checked at run time, so a null passed here surfaces later as a
   * failure in whatever code reads that field.
   */
  public ActivityDashBoardAtivityBinding(@NonNull CoordinatorLayout rootView,
          @NonNull DrawerLayout drawerLayout, @NonNull IncludeDashboardContentBinding content,
          @NonNull IncludeDrawerLayoutBinding drawer, @NonNull IncludeExitSheetBinding exitSheet,
          @NonNull NavigationView navView, @NonNull View touchView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.content = content;
    this.drawer = drawer;
    this.exitSheet = exitSheet;
    this.navView = navView;
    this.touchView = touchView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
