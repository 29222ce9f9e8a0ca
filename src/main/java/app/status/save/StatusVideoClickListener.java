/*
 * Handles two buttons on the status video screen, selected by kind. For the permission button
 * under scoped storage, it checks that the app chosen by the status_accounts preference is
 * installed. If it is, the listener logs an analytics event and sets hasMedia; if not, it shows a
 * toast naming the missing app. Without scoped storage, it requests media or storage permissions
 * and routes the outcome to the fragment's ioCallback. The other kind launches the chosen app
 * using the account value stored in the media view model's data repository.
 */
package app.status.save;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.cache.PrefsStore;
import app.allvideos.listeners.VideoActivityCallbacks;
import app.logging.Analytics;
import app.media.StatusHelpersKt;
import com.gun0912.tedpermission.TedPermission;
import kotlin.jvm.internal.Intrinsics;
import app.viewmodel.SettingsViewModel;

import recover.deleted.messages.messagesrestore.view.fragments.videos.StatusVideoFragment;

/**
 * One listener per button. The fragment reference gives access to its preferences, view models and
 * permission callback at click time.
 */
public final class StatusVideoClickListener implements View.OnClickListener {
    // 0 handles the allow-permission button, any other value opens the selected app
    public final int kind;
    public final StatusVideoFragment fragment;

    public StatusVideoClickListener(StatusVideoFragment statusVideoFragment, int i) {
        this.kind = i;
        this.fragment = statusVideoFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        StatusVideoFragment statusVideoFragment = this.fragment;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(statusVideoFragment, "this$0");
                if (statusVideoFragment.getPermissionManager().isScopedStorageRequired()) {
                    // status_accounts values 0 to 4 each map to one package name. Any other value
                    // leaves str as YES, so the check passes without any lookup.
                    int i3 = statusVideoFragment.getPrefs().getInt("status_accounts");
                    String str = "YES";
                    // A null activity counts the same as the app not being installed, so a
                    // detached fragment takes the message branch.
                    if (i3 == 0) {
                        FragmentActivity activity = statusVideoFragment.getActivity();
                        if (activity != null && StatusHelpersKt.isAppInstalled(activity, "com.whatsapp")) {
                            str = "YES";
                        } else {
                            str = "WhatsApp is not installed on this device";
                        }
                    } else if (i3 == 1) {
                        FragmentActivity activity = statusVideoFragment.getActivity();
                        if (activity != null && StatusHelpersKt.isAppInstalled(activity, "com.whatsapp.w4b")) {
                            str = "YES";
                        } else {
                            str = "WhatsApp Business is not installed on this device";
                        }
                    } else if (i3 == 2) {
                        FragmentActivity activity = statusVideoFragment.getActivity();
                        if (activity != null && StatusHelpersKt.isAppInstalled(activity, "com.gbwhatsapp")) {
                            str = "YES";
                        } else {
                            str = "GB WhatsApp is not installed on this device";
                        }
                    } else if (i3 == 3) {
                        FragmentActivity activity = statusVideoFragment.getActivity();
                        if (activity != null && StatusHelpersKt.isAppInstalled(activity, "com.lbe.parallel.intl")) {
                            str = "YES";
                        } else {
                            str = "WhatsApp Parallel Space is not installed on this device";
                        }
                    } else if (i3 == 4) {
                        FragmentActivity activity = statusVideoFragment.getActivity();
                        if (activity != null && StatusHelpersKt.isAppInstalled(activity, "com.lbe.parallel.intl.w4b")) {
                            str = "YES";
                        } else {
                            str = "WhatsApp Business Parallel Space is not installed on this device";
                        }
                    }
                    String str2 = str;
                    // YES doubles as the success marker. Any other value of str is the message
                    // shown to the user.
                    if (Intrinsics.areEqual(str2, "YES")) {
                        // The analytics tag follows the rate count, not the preference read above.
                        // Counts other than 0, 1 or 2 log nothing but still reach the hasMedia
                        // update.
                        int rateCount = statusVideoFragment.getStatusViewModel().getRateCount();
                        if (rateCount == 0) {
                            Log.d("CheckForMyPermission", "whatsApp_saveStatus_btnAllow_prmsion");
                            Analytics forest = Analytics.forest;
                            forest.tag("whatsApp_saveStatus_btnAllow_permission");
                            forest.d("StatusVideoFragment allow permission click");
                        } else if (rateCount == 1) {
                            Log.d("CheckForMyPermission", "WhatsAppBiz_saveStatus_btnAllow_prmsion");
                            Analytics forest = Analytics.forest;
                            forest.tag("WhatsAppBiz_saveStatus_btnAllow_prmision");
                            forest.d("StatusVideoFragment allow permission click");
                        } else if (rateCount == 2) {
                            Log.d("CheckForMyPermission", "GbWhatsApp_saveStatus_btnAllow_prmsion");
                            Analytics forest = Analytics.forest;
                            forest.tag("GbWhatsApp_saveStatus_btnAllow_prmision");
                            forest.d("StatusVideoFragment allow permission click");
                        }
                        // Setting hasMedia to true is the only outcome of a successful check. What
                        // loads next is up to its observers.
                        statusVideoFragment.getVideoStatusViewModel().hasMedia.setValue(Boolean.TRUE);
                        return;
                    }
                    FragmentActivity activity = statusVideoFragment.getActivity();
                    if (activity != null) {
                        // Duration 0 is Toast.LENGTH_SHORT. With no activity attached, no toast is
                        // shown.
                        Toast.makeText(activity, str2, 0).show();
                        return;
                    }
                    return;
                }
                // Without scoped storage, the path splits on API level. Level 33 and up uses the
                // granular media permissions, while older levels ask for the legacy read and write
                // storage pair through TedPermission.
                int i4 = Build.VERSION.SDK_INT;
                VideoActivityCallbacks videoActivityCallbacks = statusVideoFragment.ioCallback;
                if (i4 >= 33) {
                    FragmentActivity activity2 = statusVideoFragment.getActivity();
                    // If the media permissions are already held, or no activity is attached, the
                    // click does nothing.
                    if (activity2 != null && !StatusHelpersKt.hasMediaImagesAndVideoPermission(activity2)) {
                        FragmentActivity activity3 = statusVideoFragment.getActivity();
                        if (activity3 != null) {
                            StatusHelpersKt.requestMediaPermissions(activity3, videoActivityCallbacks);
                            return;
                        }
                        return;
                    }
                    return;
                }
                TedPermission.Builder createBuilder = TedPermission.with(statusVideoFragment.getContext());
                // ioCallback receives the granted or denied outcome, on both API paths.
                createBuilder.setPermissionListener(videoActivityCallbacks);
                // TedPermission shows this text when the user denies.
                createBuilder.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]");
                createBuilder.setPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
                createBuilder.check();
                return;
            default:
                Intrinsics.checkNotNullParameter(statusVideoFragment, "this$0");
                try {
                    Context context = statusVideoFragment.getContext();
                    if (context != null) {
                        // getStatusAccounts is asserted non-null. A null value throws, and the
                        // catch below prints the error, so a click with no stored account does
                        // nothing visible.
                        Integer value = statusVideoFragment.getMediaViewModel().dataRepo.getStatusAccounts();
                        Intrinsics.checkNotNull(value);
                        StatusHelpersKt.openWhatsAppApp(context, value);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
