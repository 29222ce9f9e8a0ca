/*
 * Scrolls the drawer's scroll view back to the top each time the dashboard drawer finishes
 * opening, so every opening starts at the first entry. The close and slide callbacks only check
 * that the view argument is non-null, and state changes are ignored.
 */
package app.callbacks;

import android.view.View;

import databinding.ActivityDashBoardAtivityBinding;
import kotlin.jvm.internal.Intrinsics;

import androidx.drawerlayout.widget.DrawerLayout;

import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity;

public final class DashboardDrawerListener implements DrawerLayout.DrawerListener {
    public final DashBoardAtivity activity;

    public DashboardDrawerListener(DashBoardAtivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDrawerClosed(View view) {
        Intrinsics.checkNotNullParameter(view, "drawerView");
    }

    @Override
    public final void onDrawerOpened(View view) {
        Intrinsics.checkNotNullParameter(view, "drawerView");
        ((ActivityDashBoardAtivityBinding) this.activity.getBinding()).drawer.drawerScrollview.scrollTo(0, 0);
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }

    @Override
    public final void onDrawerSlide(View view, float slideOffset) {
        Intrinsics.checkNotNullParameter(view, "drawerView");
    }
}
