/*
 * Handles a click on a dialog button by trying to open the device maker's own auto-start or
 * power-saving settings screen. It first marks the hosting MessageFragment as waiting on
 * auto-start, then reads Build.MANUFACTURER in lowercase and picks at most one vendor branch. Each
 * branch asks SettingsLauncher whether that vendor's package is installed, and if so asks it to
 * open a fixed activity component. Failures inside the vendor lookup are printed or swallowed, and
 * a manufacturer that matches no branch opens nothing.
 */
package app.fragment.callbacks;

import android.content.DialogInterface;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import app.cache.PrefsStore;
import app.media.SettingsLauncher;

import kotlin.jvm.internal.Intrinsics;

import recover.deleted.messages.messagesrestore.view.fragments.MessageFragment;

public final class AutoStartClickListener implements DialogInterface.OnClickListener {

    /**
     * Context for both the installed-package checks and the launch of the vendor screen.
     */
    public final FragmentActivity activity;
    /**
     * Fragment whose auto-start flag, preference store and dialog this click reads or updates.
     */
    public final MessageFragment fragment;

    public AutoStartClickListener(MessageFragment messageFragment, FragmentActivity mC) {
        this.fragment = messageFragment;
        this.activity = mC;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MessageFragment fragment = this.fragment;
        // These Kotlin runtime checks throw before any work is done if the fragment, the activity
        // or the clicked dialog is null.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentActivity mC = this.activity;
        Intrinsics.checkNotNullParameter(mC, "$mC");
        Intrinsics.checkNotNullParameter(dialogInterface, "<anonymous parameter 0>");
        // The flag is set before any screen is tried, so it stays true even when no branch matches
        // or every launch fails.
        fragment.setAutoStartPending(true);
        PrefsStore tinyDB = fragment.getPrefs();
        // Calling getClass dereferences the fragment's dialog, so a null dialog throws here before
        // any settings screen is tried.
        fragment.getDialog().getClass();
        Intrinsics.checkNotNullParameter(tinyDB, "tinyDB");
        String brand = Build.MANUFACTURER;
        Intrinsics.checkNotNullExpressionValue(brand, "MANUFACTURER");
        // The branches below compare against all-lowercase names, so case differences in the
        // reported manufacturer do not matter.
        String lowerCase = brand.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        // Opens the vendor's auto-start / power saver screen when its package is installed
        try {
            // Each test matches the whole manufacturer string, so a value with any extra text
            // matches no branch and nothing opens.
            if (Intrinsics.areEqual(lowerCase, "asus")) {
                // The package check comes before each launch, so a device without the vendor app
                // skips the launch instead of failing.
                if (SettingsLauncher.isPackageInstalled(mC, "com.asus.mobilemanager")) {
                    try {
                        SettingsLauncher.openComponent(mC, "com.asus.mobilemanager", "com.asus.mobilemanager.powersaver.PowerSaverSettings");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (Intrinsics.areEqual(lowerCase, "xiaomi")) {
                try {
                    if (SettingsLauncher.isPackageInstalled(mC, "com.miui.securitycenter")) {
                        try {
                            SettingsLauncher.openComponent(mC, "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (Intrinsics.areEqual(lowerCase, "letv")) {
                try {
                    if (SettingsLauncher.isPackageInstalled(mC, "com.letv.android.letvsafe")) {
                        try {
                            SettingsLauncher.openComponent(mC, "com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (Intrinsics.areEqual(lowerCase, "honor")) {
                try {
                    if (SettingsLauncher.isPackageInstalled(mC, "com.huawei.systemmanager")) {
                        try {
                            SettingsLauncher.openComponent(mC, "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (Intrinsics.areEqual(lowerCase, "oppo")) {
                try {
                    // Entered when either of two packages is installed, but the first attempt
                    // always targets the first one. The second package is tried only if that
                    // launch throws, and a third component of the first package only if the second
                    // also throws.
                    if (SettingsLauncher.isPackageInstalled(mC, "com.coloros.safecenter") || SettingsLauncher.isPackageInstalled(mC, "com.oppo.safe")) {
                        try {
                            SettingsLauncher.openComponent(mC, "com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                SettingsLauncher.openComponent(mC, "com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity");
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                try {
                                    // The auto_start preference is written only on reaching this
                                    // last fallback, and before its launch, so it stays set even
                                    // if this launch fails too.
                                    tinyDB.putBoolean("auto_start", true);
                                    SettingsLauncher.openComponent(mC, "com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity");
                                } catch (Exception e3) {
                                    e3.printStackTrace();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (Intrinsics.areEqual(lowerCase, "nokia")) {
                // Unlike the other branches, a failure in this package check is caught without
                // printing anything.
                try {
                    if (SettingsLauncher.isPackageInstalled(mC, "com.evenwell.powersaving.g3")) {
                        try {
                            SettingsLauncher.openComponent(mC, "com.evenwell.powersaving.g3", "com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // ignored
                }
            }
        } catch (Exception ex) {
            // ignored
        }
    }
}
