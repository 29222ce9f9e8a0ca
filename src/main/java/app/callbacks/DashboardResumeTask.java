/*
 * Carries out one of seven deferred dashboard actions, chosen by kind, all acting on the same
 * DashBoardAtivity and its view binding. Kinds 0 and 1 switch the bottom navigation to the
 * recovery item and, if the main pager is on page 1, move the recovery fragment's inner pager to
 * its second tab; kind 1 also clears mediaRecoveredReady. Kind 2 starts status watching. Kind 3
 * and the default turn the drawer switches off, and kinds 4 and 5 store a switch preference and
 * apply it with a dashboard runnable. The default also stops the file observer and the observer
 * service.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.os.FileObserver;
import android.util.Log;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdsManager;
import recover.deleted.messages.messagesrestore.view.base.BaseFragment;
import databinding.ActivityDashBoardAtivityBinding;
import app.binding.TabViewPagerBinding;
import app.media.StatusHelpersKt;
import recover.deleted.messages.messagesrestore.view.services.MyStatusObserverService;
import androidx.fragment.app.Fragment;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import app.status.StatusFileObserver;

import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity;
import recover.deleted.messages.messagesrestore.view.fragments.RecoveryFragment;

/**
 * Runnable posted by the dashboard: selects the recovery tab, starts status watching,
 * or updates the status switches, depending on {@link #kind}.
 */
public final class DashboardResumeTask implements Runnable {

    /**
     * Selects the action in run: 0 to 5 pick a case, and any other value runs the shutdown branch.
     */
    public final int kind;
    public final DashBoardAtivity activity;

    public DashboardResumeTask(DashBoardAtivity _self, int kind) {
        this.kind = kind;
        this.activity = _self;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
				DashBoardAtivity dashboard = this.activity;
				// Throws if the dashboard is null, so a null activity fails here rather than
				// deeper in the branch.
				Intrinsics.checkNotNullParameter(dashboard, "this$0");
				// Any exception in this block is swallowed, so a dashboard whose binding or views
				// are not ready just keeps its current page.
				try {
					Log.e("WarmStartTest", "Dashboard onResume After 300 mili sec delay");

					((ActivityDashBoardAtivityBinding) dashboard.getBinding()).content.bottomNavigation.setSelectedItemId(R.id.recovery);

					// The inner tab changes only when the main pager already shows page 1. On any
					// other page only the navigation selection changes.
					if (((ActivityDashBoardAtivityBinding) dashboard.getBinding()).content.mainPager.getCurrentItem() == 1) {
						Fragment fragment = dashboard.getSupportFragmentManager().findFragmentById(R.id.recovery_fragment);
						// findFragmentById can return another fragment type or null. Either case
						// leaves recoveryFragment null and skips the tab change.
						BaseFragment recoveryFragment = fragment instanceof RecoveryFragment ? (RecoveryFragment) fragment : null;

						if (recoveryFragment != null) {
							ViewPager viewPager = null;
							// The fragment's binding may be null, hence the two null checks before
							// setCurrentItem.
							TabViewPagerBinding tabViewPagerBinding = (TabViewPagerBinding) recoveryFragment.binding;
							if (tabViewPagerBinding != null) {
								viewPager = tabViewPagerBinding.viewPager;
							}
							if (viewPager != null) {
								viewPager.setCurrentItem(1);
							}
						}
					}
                }
                catch (Exception e2) {
                }
				return;
            }

            case 1: {
				DashBoardAtivity dashboard = this.activity;
				Intrinsics.checkNotNullParameter(dashboard, "this$0");
				try {
					Log.e("WarmStartTest", "Dashboard onResume media_recovered after 3 mili delay");

					((ActivityDashBoardAtivityBinding) dashboard.getBinding()).content.bottomNavigation.setSelectedItemId(R.id.recovery);

					if (((ActivityDashBoardAtivityBinding) dashboard.getBinding()).content.mainPager.getCurrentItem() == 1) {
						Fragment fragment = dashboard.getSupportFragmentManager().findFragmentById(R.id.recovery_fragment);
						BaseFragment recoveryFragment = fragment instanceof RecoveryFragment ? (RecoveryFragment) fragment : null;

						if (recoveryFragment != null) {
							ViewPager viewPager = null;
							final TabViewPagerBinding s = (TabViewPagerBinding) recoveryFragment.binding;
							if (s != null) {
								viewPager = s.viewPager;
							}
							if (viewPager != null) {
								viewPager.setCurrentItem(1);
							}
						}

						// Cleared only when the main pager was on page 1, so on other pages the
						// flag keeps its value.
						dashboard.mediaRecoveredReady = false;
					}
                }
                catch (Exception e3) {
                }
				return;
            }
            case 2: {
                DashBoardAtivity dashboard = this.activity;
				Intrinsics.checkNotNullParameter(dashboard, "this$0");
				Intent intent = new Intent(dashboard, MyStatusObserverService.class);
				Log.e("startServiceForMe", "startServiceForMe:  called");
				// When the service is already running nothing is started, and only a log line is
				// written.
				if (!StatusHelpersKt.isServiceRunning(dashboard, MyStatusObserverService.class)) {
					// Watching starts only if at least one of the live_Status_Update or
					// auto_save_status preferences is true.
					if (dashboard.getTinyDB().getBoolean("live_Status_Update") || dashboard
					.getTinyDB().getBoolean("auto_save_status")) {
						// The service watches; this in-activity observer stands in only when the start is refused.
						try {
							// Returning here skips the fallback below. The empty catch lets
							// execution fall through to it when the start throws.
							androidx.core.content.ContextCompat.startForegroundService(dashboard, intent);
							return;
						} catch (Exception refused) {
						}
						try {
							Log.d("MyService", "startOnServingStatuses: start");
							final Lazy lp = dashboard.lazyComponent;
							// Both flags are read again through the lazily provided AdsManager's
							// tinyDb. If both are false, the old observer is stopped and nothing
							// replaces it.
							boolean liveStatus = ((AdsManager) lp.getValue()).tinyDb.getBoolean("live_Status_Update");
							boolean autoSave = ((AdsManager) lp.getValue()).tinyDb.getBoolean("auto_save_status");

							// The previous observer is stopped before a new one is built, so it
							// does not keep running alongside its replacement.
							final FileObserver fileObserver = dashboard.fileObserver;
							if (fileObserver != null) {
								fileObserver.stopWatching();
							}

							if (!liveStatus && !autoSave) {
								return;
							}

							final AdsManager adsManager2 = (AdsManager) lp.getValue();
							final Integer statusAccounts = adsManager2.getStatusAccounts();
							// The watched directory depends on the status account setting returned
							// by getStatusAccounts.
							final String r = StatusHelpersKt.getStatusPath(statusAccounts);

							Log.e("statusPath", "startOnServingStatuses: statusPath " + r + " mode " + statusAccounts);

							Log.d("MyService", "startOnServingStatuses: statusPath " + r + " mode " + statusAccounts);

							final Context applicationContext2 = dashboard.getApplicationContext();
							Intrinsics.checkNotNullExpressionValue(applicationContext2, "getApplicationContext(...)");
							final StatusFileObserver fileObserver2 = new StatusFileObserver(r, applicationContext2, (AdsManager) lp.getValue());
							// Stored on the dashboard so the default branch can stop it later.
							dashboard.fileObserver = (FileObserver) fileObserver2;
							fileObserver2.startWatching();

						} catch (Exception ex) {
							// Failures are only logged, and in-activity watching then stays off.
							Log.e("startOnServingStatuses", "Exception: " + ex.getMessage());
						}
					}
				} else {
					Log.e("MyService", "startServiceForMe:  called but service is runing");
				}
				return;
            }

            // Only the two switches are unchecked here. Unlike the default branch, the observer
            // and service are left running.
            case 3: {
				DashBoardAtivity dashboard = this.activity;
				Intrinsics.checkNotNullParameter(dashboard, "this$0");
				((ActivityDashBoardAtivityBinding) dashboard.getBinding()).drawer.swLiveStatus.setChecked(false);
				((ActivityDashBoardAtivityBinding) dashboard.getBinding()).drawer.swAutoSaveStatus.setChecked(false);
				return;
            }
            case 4: {
                DashBoardAtivity dashboard = this.activity;
				Intrinsics.checkNotNullParameter(dashboard, "this$0");
				// The sw_live_status preference is written before applySetting runs with
				// refreshRunnable.
				dashboard.getTinyDB().putBoolean("sw_live_status", true);
				StatusHelpersKt.applySetting(dashboard, dashboard.refreshRunnable, true);
				return;
            }

            case 5: {
                DashBoardAtivity dashboard = this.activity;
				Intrinsics.checkNotNullParameter(dashboard, "this$0");
				// Same pattern as kind 4, but for sw_auto_save_status with statusRunnable.
				dashboard.getTinyDB().putBoolean("sw_auto_save_status", true);
				StatusHelpersKt.applySetting(dashboard, dashboard.statusRunnable, true);
				return;
            }

            default: {
                DashBoardAtivity dashboard = this.activity;
				Intrinsics.checkNotNullParameter(dashboard, "this$0");
				// Each switch is null-checked before it is unchecked, unlike in case 3.
				SwitchCompat switchCompat = ((ActivityDashBoardAtivityBinding) dashboard.getBinding()).drawer.swLiveStatus;
				if (switchCompat != null) {
					switchCompat.setChecked(false);
				}

				SwitchCompat switchCompat2 = ((ActivityDashBoardAtivityBinding) dashboard.getBinding()).drawer.swAutoSaveStatus;
				if (switchCompat2 != null) {
					switchCompat2.setChecked(false);
				}

				FileObserver fileObserver3 = dashboard.fileObserver;
				if (fileObserver3 != null) {
					fileObserver3.stopWatching();
				}
				// Sent whether or not the service is running. Together with stopping the fallback
				// observer just above, this ends both watching paths.
				dashboard.stopService(new Intent(dashboard, MyStatusObserverService.class));
            }
        }
    }
}
