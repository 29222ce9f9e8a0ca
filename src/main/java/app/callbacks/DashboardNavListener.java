/*
 * Handles two kinds of menu taps on the dashboard: bottom-navigation selection and picks in the
 * popup menu that chooses the account. Navigation switches to the recovery or status tab, then
 * resets the dashboard view and clears the selection. If the pager is on page 0, it also passes a
 * back press to the status fragment. The recovery tab is gated by a scoped-storage permission
 * check. Popup picks store the account choice in the "manage_account" preference, refresh the
 * current tab and swap the shown icon.
 */
package app.callbacks;

import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import databinding.ActivityDashBoardAtivityBinding;
import app.logging.Analytics;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.appcompat.widget.PopupMenu;

import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity;
import recover.deleted.messages.messagesrestore.view.fragments.StatusSaverFragment;

public final class DashboardNavListener implements BottomNavigationView.OnNavigationItemSelectedListener, PopupMenu.OnMenuItemClickListener {
    public final DashBoardAtivity activity;

    public DashboardNavListener(DashBoardAtivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        DashBoardAtivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(item, "it");
        // Cleared at the start of every selection, before any branch runs and even if an exception
        // follows.
        activity.isDrawerShowing = false;
        try {
            switch (item.getItemId()) {
                case R.id.recovery:
                    // The recovery tab opens straight away when scoped storage is not required, or
                    // when permission index 0 is already done.
                    if (activity.getStorageHelper().isScopedStorageRequired()) {
                        if (activity.getStorageHelper().isPermissionDone(0)) {
                            activity.onRecoveryTabSelected();
                        } else {
                            String status = activity.getAppNotInstalledMessage();
                            // With the "YES" message the tab is not switched: the tap is logged by
                            // account type, recoveryReady is set to true and pendingRecoveryTab is
                            // flagged. Returning false tells the navigation view not to show the
                            // item as selected.
                            if (Intrinsics.areEqual(status, "YES")) {
                                // Account types 0, 1 and 2 each log their own tag; any other value
                                // logs nothing but still takes the pending path below.
                                switch (activity.getDashboardViewModel().getStatusAccountType()) {
                                    case 2:
                                        Log.d("CheckForMyPermission", "msgRecovery_GbWhatsApp_permission");
                                        Analytics forest = Analytics.forest;
                                        forest.tag("GbWhatsApp_msgRecovery_tap_permission");
                                        forest.debug("Dashboard navigation item select");
                                        break;
                                    case 1:
                                        Log.d("CheckForMyPermission", "msgRecovery_WhatsAppBiz_permission");
                                        Analytics forest2 = Analytics.forest;
                                        forest2.tag("WhatsAppBiz_msgRecovery_tap_permission");
                                        forest2.debug("Dashboard navigation item select");
                                        break;
                                    case 0:
                                        Log.d("CheckForMyPermission", "msgRecovery_whatsApp_permission");
                                        Analytics forest3 = Analytics.forest;
                                        forest3.tag("whatsApp_msgRecovery_tap_permission");
                                        forest3.debug("Dashboard navigation item select");
                                        break;
                                }
                                activity.getMediaViewModel().recoveryReady.setValue(true);
                                activity.pendingRecoveryTab = true;
                                return false;
                            }
                            // Any other message is shown as a short toast (0 is
                            // Toast.LENGTH_SHORT) and the recovery tab opens anyway.
                            Toast.makeText(activity, status, 0).show();
                            activity.onRecoveryTabSelected();
                        }
                    } else {
                        activity.onRecoveryTabSelected();
                    }
                    break;
                case R.id.status:
                    activity.onStatusTabSelected();
                    break;
            }
            // Runs after either tab branch, and also for an item id that matches neither case.
            activity.resetDashboardView();
            activity.clearSelectionState();
            if (((ActivityDashBoardAtivityBinding) activity.getBinding()).content.mainPager != null) {
                Object alternative;
                ViewPager viewPager = ((ActivityDashBoardAtivityBinding) activity.getBinding()).content.mainPager;
                // The back press goes to the status fragment only on page 0. The instanceof test
                // yields null when no fragment has that id or it is of another type, so nothing is
                // called.
                if (viewPager.getCurrentItem() == 0) {
                    Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.status_fragment);
                    if (fragment instanceof StatusSaverFragment) {
                        alternative = fragment;
                    } else {
                        alternative = null;
                    }
                    StatusSaverFragment statusSaverFragment = (StatusSaverFragment) alternative;
                    if (statusSaverFragment != null) {
                        statusSaverFragment.handleBackPress();
                    }
                }
            }
            // Returning true lets the navigation view mark the item as selected; any exception
            // above is printed and the method returns false instead.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override // ResultListener
    public final boolean onMenuItemClick(MenuItem item) {
        DashBoardAtivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The business id stores manage_account true and shows the second icon, and the whatsapp
        // id stores false and shows the first icon; any other id does nothing. Every path returns
        // false.
        int itemId = item.getItemId();
        if (itemId != R.id.business) {
            if (itemId == R.id.whatsapp) {
                Analytics forest = Analytics.forest;
                forest.tag("message_whatsapp_manage");
                forest.debug("e");
                item.setChecked(true);
                activity.getDashboardViewModel().dataRepo.prefs.putBoolean("manage_account", false);
                activity.refreshCurrentTab();
                activity.showFirstIcon();
            }
            return false;
        }
        Analytics forest2 = Analytics.forest;
        forest2.tag("message_business_manage");
        forest2.debug("e");
        item.setChecked(true);
        activity.getDashboardViewModel().dataRepo.prefs.putBoolean("manage_account", true);
        activity.refreshCurrentTab();
        activity.showSecondIcon();
        return false;
    }
}
