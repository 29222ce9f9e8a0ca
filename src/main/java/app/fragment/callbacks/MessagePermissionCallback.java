/*
 * Acts on the result of a runtime permission request made from MessageFragment, with index
 * choosing one of three follow-ups. For 0 it sends the user to notification-listener settings if
 * that access is off, picks the status folder for the saved account type and, when that folder
 * exists and a live-update or auto-save preference is on, starts MyStatusObserverService if it is
 * not running. For 1 it first requests the notification permission on newer Android, then checks
 * notification-listener access. Any other value updates two views in the fragment's permission
 * dialog.
 */
package app.fragment.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.ads.AdsManager;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;
import app.media.StatusHelpersKt;
import recover.deleted.messages.messagesrestore.view.services.MyStatusObserverService;
import com.gun0912.tedpermission.PermissionListener;

import java.util.ArrayList;

import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.view.fragments.MessageFragment;

public final class MessagePermissionCallback implements PermissionListener {

    public final MessageFragment fragment;
    /**
     * 0, 1 or any other value select the branches on a grant; on a denial only 0 does anything.
     */
    public final int index;

    public MessagePermissionCallback(MessageFragment messageFragment, int i) {
        this.index = i;
        this.fragment = messageFragment;
    }

    @Override
    public final void onPermissionGranted() {
        int i = this.index;
        MessageFragment fragment = this.fragment;
        switch (i) {
            case 0 :
                if (!fragment.isNotificationListenerEnabled()) {
                    fragment.openNotificationSettings();
                }
                // i is reused here for the saved account type and no longer holds the branch
                // index.
                i = fragment.getPrefs().getInt("status_accounts");

                // Status folder of the selected account type
                DocumentFile folder;
                AdsManager repository = fragment.repo;
                // Defaults to waStatusesDir; stored values 1 to 4 replace it, and 0 or anything
                // outside 0 to 4 keeps it. Example: a stored 3 selects parallelStatusesDir.
                folder = repository.waStatusesDir;

                if(i != 0) {
                    if(i != 1) {
                        if(i != 2) {
                            if(i != 3) {
                                if(i == 4) {
                                    folder = repository.businessParallelStatusesDir;
                                }
                            } else {
                                folder = repository.parallelStatusesDir;
                            }
                        } else {
                            folder = repository.gbStatusesDir;
                        }
                    } else {
                        folder = repository.waBusinessStatusesDir;
                    }
                }


                // With no folder for the selected type, no service is started.
                if (folder != null) {
                    // Any exception in this block, including from the service start, is caught and
                    // dropped.
                    try {
                        FragmentActivity mC = fragment.getActivity();
                        if (mC != null) {
                            Intent service = new Intent(mC, MyStatusObserverService.class);
                            Log.d("MyService", "startServiceForMe: start Forground Service MessageFragment call");
                            // Starts only when the service is not already running and at least one
                            // of the live_Status_Update or auto_save_status preferences is true.
                            if (!StatusHelpersKt.isServiceRunning(mC, MyStatusObserverService.class) && (fragment.getPrefs().getBoolean("live_Status_Update") || fragment.getPrefs().getBoolean("auto_save_status"))) {
                                Log.d("MyService", "startServiceForMe: start direct after permission Service MessageFragment");
                                // From API 26 Android restricts background service starts, so the
                                // foreground-service start is used there; older versions call
                                // startService.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    ContextCompat.startForegroundService(mC, service);
                                } else {
                                    mC.startService(service);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                return;
            case 1 :
                // On API 33 and above a missing notification permission is requested and the
                // method returns, so the listener check is skipped on that call.
                if (Build.VERSION.SDK_INT >= 33) {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null && !StatusHelpersKt.hasNotificationPermission(activity)) {
                        FragmentActivity currentActivity = fragment.getActivity();
                        if (currentActivity != null) {
                            StatusHelpersKt.requestNotificationPermission(currentActivity, fragment.settingsCallback, false);
                        }
                        return;
                    }
                }
                if (!fragment.isNotificationListenerEnabled()) {
                    fragment.openNotificationSettings();
                    return;
                }
                return;
            default :
                // The allow_media prompt is hidden (8 is View.GONE) and the media_allowed row is
                // shown (0 is View.VISIBLE); a null dialog skips the update.
                Dialog dialog = fragment.permissionDialog;
                if (dialog != null) {
                    TextView allowMedia = (TextView) dialog.findViewById(R.id.allow_media);
                    Dialog permissionDialog = fragment.permissionDialog;
                    LinearLayout mediaAllowed = permissionDialog != null ? (LinearLayout) permissionDialog.findViewById(R.id.media_allowed) : null;
                    if (allowMedia != null) {
                        allowMedia.setVisibility(8);
                    }
                    if (mediaAllowed != null) {
                        mediaAllowed.setVisibility(0);
                    }
                }
                return;
        }
    }

    @Override
    public final void onPermissionDenied(ArrayList<String> deniedPermissions) {
        // The denied list is not read; index 0 still opens notification-listener settings when
        // that access is off, and other indices do nothing.
        switch (this.index) {
            case 0 :
                MessageFragment fragment = this.fragment;
                if (!fragment.isNotificationListenerEnabled()) {
                    fragment.openNotificationSettings();
                    return;
                }
                return;
            default :
                return;
        }
    }
}
