/*
 * Helpers for steering the user to a device's auto-start settings. They check installed packages,
 * launch a named activity component, show a permission dialog and decide from the build
 * manufacturer whether the prompt is needed. The static checks and the launcher are independent.
 * showAlert keeps the builder it creates in a field and replaces any earlier one on each call.
 */
package app.media;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.callbacks.DialogClickListener;
import app.fragment.callbacks.AutoStartClickListener;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Locale;

import androidx.core.content.ContextCompat;
import recover.deleted.messages.messagesrestore.R;

public final class SettingsLauncher {
    public AlertDialog.Builder builder;

    public static boolean isPackageInstalled(FragmentActivity activity, String packageName) {
        PackageManager packageManager = activity.getPackageManager();
        Intrinsics.checkNotNullExpressionValue(packageManager, "getPackageManager(...)");
        // Scans the installed applications and returns on the first exact package name match; an
        // empty list gives false.
        List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(0);
        Intrinsics.checkNotNullExpressionValue(installedApplications, "getInstalledApplications(...)");

        for (ApplicationInfo applicationInfo : installedApplications) {
            if (Intrinsics.areEqual(applicationInfo.packageName, packageName)) {
                return true;
            }
        }
        return false;
    }

    public static void openComponent(FragmentActivity activity, String packageName, String className) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, className));
            // Uses an explicit component intent. Failures such as a missing activity are logged
            // and then rethrown, so callers must handle them.
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public final void showAlert(FragmentActivity activity, AutoStartClickListener autoStartClickListener) {
        Log.d("alertD", "showAlert");
        this.builder = new AlertDialog.Builder(activity);
        AlertDialog.Builder builder = this.builder;
        if (builder != null) {
            builder.setTitle(activity.getString(R.string.allow_auto_start));
        }
        if (builder != null) {
            builder.setMessage(activity.getString(R.string.please_enable_auto_start));
        }
        if (builder != null) {
            builder.setPositiveButton(activity.getResources().getString(R.string.allow), autoStartClickListener);
        }
        if (builder != null) {
            builder.setNegativeButton(activity.getString(R.string.cancel), new DialogClickListener(this, 2));
        }
        if (builder != null) {
            // The dialog is not cancelable, so it closes only through its buttons.
            builder.setCancelable(false);
        }
        AlertDialog dialog = builder != null ? builder.create() : null;
        if (dialog != null) {
            dialog.show();
        }
        if (dialog != null) {
            // The button is looked up after show because its view exists only once the dialog is
            // shown; -1 is the positive button.
            TextView button = dialog.getButton(-1);
            if (button != null) {
                button.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            }
        }
    }

    public static boolean isAutoStartRequired() {
        String manufacturer = Build.MANUFACTURER;
        Intrinsics.checkNotNullExpressionValue(manufacturer, "MANUFACTURER");
        // Locale.ROOT keeps the lowercasing independent of the device language, so the string
        // comparisons are stable.
        String lowerCase = manufacturer.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        Log.e("autoStart", "isAutoStartRequired: buildInfo = ".concat(lowerCase));

        // The final clause is true only when the value equals its second string. The result is
        // therefore true for exactly five manufacturer names and false for all others.
        return Intrinsics.areEqual(lowerCase, "asus")
                ||
                Intrinsics.areEqual(lowerCase, "xiaomi")
                ||
                Intrinsics.areEqual(lowerCase, "letv")
                ||
                Intrinsics.areEqual(lowerCase, "honor")
                ||
                (!Intrinsics.areEqual(lowerCase, "oppo") && Intrinsics.areEqual(lowerCase, "nokia"));
    }
}
