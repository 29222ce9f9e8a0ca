/*
 * Handles clicks on MessageFragment's permission controls, with type choosing the control. Type 0
 * walks a chain of checks. On API 33 and up it first checks media permissions, then the
 * notification listener setting, then the notification permission. It calls requestPermissions
 * once the chain is passed, or below API 33 when storage permission is missing. Type 1 asks for
 * storage or media access, and type 2 for notification access. Any other type dismisses the
 * permission dialog. Results come back through the fragment's permissionCallback, storageCallback
 * and settingsCallback.
 */
package app.fragment.callbacks;

import android.app.Dialog;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.logging.Analytics;
import app.media.StatusHelpersKt;
import com.gun0912.tedpermission.TedPermission;

import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.view.fragments.MessageFragment;

public final class PermissionClickListener implements View.OnClickListener {
    public final int type;
    public final MessageFragment fragment;

    public PermissionClickListener(MessageFragment messageFragment, int i) {

        type = i;
        fragment = messageFragment;
    }

    @Override
    public final void onClick(View view) {

        int type = this.type;
       MessageFragment fragment = this.fragment;
        switch (type) {
            case 0: {
                Analytics.INSTANCE.logEvent("notificati_enable_click");
                int sdkInt = Build.VERSION.SDK_INT;
                // On API 33 and up, missing media permissions (with audio) are requested first and
                // the click ends there. Each step re-reads getActivity() and returns without
                // acting if it is null.
                if (sdkInt >= 33) {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null && !StatusHelpersKt.hasMediaPermissions(activity)) {
                        FragmentActivity activity1 = fragment.getActivity();
                        if (activity1 != null && !StatusHelpersKt.hasMediaPermissions(activity1)) {
                            FragmentActivity activity2 = fragment.getActivity();
                            if (activity2 != null) {
                                StatusHelpersKt.requestMediaPermissionsWithAudio(activity2, fragment.permissionCallback);
                                return;
                            }
                        }
                        return;
                    }
                }
                FragmentActivity activity3;
                // The block is entered on API 33 and up, when no activity is attached, or when
                // storage permission is held; e.g. on API 30 with storage denied, control skips
                // straight to requestPermissions.
                if (sdkInt >= 33 || (activity3 = fragment.getActivity()) == null || StatusHelpersKt.hasStoragePermission(activity3)) {
                    // The notification listener is checked before the runtime notification
                    // permission. If it is off, its settings screen opens and the click ends.
                    if (!fragment.isNotificationListenerEnabled()) {
                        if (!fragment.isNotificationListenerEnabled()) {
                            fragment.openNotificationSettings();
                        }
                        return;
                    }
                    // On API 33 and up, a missing notification permission is requested with
                    // settingsCallback as the listener, and the click ends there.
                    if (sdkInt >= 33) {
                        FragmentActivity activity4 = fragment.getActivity();
                        if (activity4 != null && !StatusHelpersKt.hasNotificationPermission(activity4)) {
                            FragmentActivity activity5 = fragment.getActivity();
                            if (activity5 != null) {
                                StatusHelpersKt.requestNotificationPermission(activity5, fragment.settingsCallback, false);
                            }
                            return;
                        }
                    }
                }
                // Reached when every earlier check has passed, or below API 33 when storage
                // permission is missing.
                fragment.requestPermissions();
                return;
            }
            case 1: {
                // Type 1 on API 33 and up requests media permissions with audio, and the result
                // goes to storageCallback.
                if (Build.VERSION.SDK_INT >= 33) {
                    FragmentActivity activity4 = fragment.getActivity();
                    if (activity4 != null) {
                        StatusHelpersKt.requestMediaPermissionsWithAudio(activity4, fragment.storageCallback);
                        return;
                    }
                    return;
                }
                FragmentActivity activity5 = fragment.getActivity();
                if (activity5 != null) {
                    // -1 is PackageManager.PERMISSION_DENIED. TedPermission is used only when both
                    // read and write storage are denied; e.g. read granted and write denied ends
                    // the click with no request.
                    if (ContextCompat.checkSelfPermission(activity5, "android.permission.READ_EXTERNAL_STORAGE") == -1 && ContextCompat.checkSelfPermission(activity5, "android.permission.WRITE_EXTERNAL_STORAGE") == -1) {
                        TedPermission.Builder builder = TedPermission.with(activity5);
                        // The denial dialog is titled with the app name resource, and its message
                        // tells the user where to turn permissions on in settings.
                        builder.setPermissionListener(fragment.storageCallback).setDeniedTitle(activity5.getString(R.string.app_name)).setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]").setPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
                        builder.check();
                        return;
                    }
                    return;
                }
                return;
            }
            case 2: {
                // Type 2 on API 33 and up: if the notification permission is held, or no activity
                // is attached, it goes on to the listener setting. Otherwise it requests the
                // permission first. Below API 33 only the listener setting is checked.
                if (Build.VERSION.SDK_INT >= 33) {
                    FragmentActivity activity6 = fragment.getActivity();
                    if (activity6 == null || StatusHelpersKt.hasNotificationPermission(activity6)) {
                        if (!fragment.isNotificationListenerEnabled()) {
                            fragment.openNotificationSettings();
                            return;
                        }
                        return;
                    }
                    FragmentActivity activity7 = fragment.getActivity();
                    if (activity7 != null) {
                        StatusHelpersKt.requestNotificationPermission(activity7, fragment.settingsCallback, false);
                        return;
                    }
                    return;
                } else if (!fragment.isNotificationListenerEnabled()) {
                    fragment.openNotificationSettings();
                    return;
                } else {
                    return;
                }
            }
            default: {
                // Closes the fragment's permission dialog if there is one; a null dialog is
                // ignored.
                Dialog dialog = fragment.permissionDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            }
        }
    }
}
