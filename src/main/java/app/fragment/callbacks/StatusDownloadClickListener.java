/*
 * Handles clicks on StatusDownloadFragment, with the behaviour chosen by action. Actions 0 and 1
 * both dismiss the how-to-use dialog, action 2 shows it, and any other value requests storage or
 * media permission. When the dialog field is null, the dialog actions do nothing. Both permission
 * routes report to fragment.permissionCallback.
 */
package app.fragment.callbacks;

import android.app.Dialog;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.allvideos.listeners.VideoActivityCallbacks;
import app.support.Intrinsics;
import app.media.StatusHelpersKt;
import permissions.PermissionDialogBuilder;
import permissions.PermissionDialogs;
import recover.deleted.messages.messagesrestore.view.fragments.StatusDownloadFragment;

public final class StatusDownloadClickListener implements View.OnClickListener {
    public final int action;
    public final StatusDownloadFragment fragment;

    public StatusDownloadClickListener(StatusDownloadFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        StatusDownloadFragment fragment = this.fragment;
        switch (action) {
            case 0:
                int initialIndex = StatusDownloadFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null dialog makes the click a no-op; the return inside the if and the one
                // after it end the same way.
                Dialog howTo = fragment.howToUseDialog;
                if (howTo != null) {
                    howTo.dismiss();
                    return;
                }
                return;
            case 1:
                int initialIndex2 = StatusDownloadFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Dialog howTo2 = fragment.howToUseDialog;
                if (howTo2 != null) {
                    howTo2.dismiss();
                    return;
                }
                return;
            case 2:
                int initialIndex3 = StatusDownloadFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Dialog howTo3 = fragment.howToUseDialog;
                if (howTo3 != null) {
                    // Shows the same dialog instance that actions 0 and 1 dismiss.
                    howTo3.show();
                    return;
                }
                return;
            default:
                int initialIndex4 = StatusDownloadFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int sdk = Build.VERSION.SDK_INT;
                VideoActivityCallbacks callback = fragment.permissionCallback;
                // Below API 33, a dialog built by PermissionDialogs asks for the legacy
                // external-storage read and write permissions, with a message on how to enable
                // them in settings.
                if (sdk < 33) {
                    PermissionDialogBuilder permDialog = PermissionDialogs.create(fragment.getContext());
                    permDialog.callback = callback;
                    permDialog.message = "If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]";
                    permDialog.permissions = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
                    permDialog.show();
                    return;
                } else {
                    FragmentActivity activity = fragment.getActivity();
                    // From API 33, the media permission request is made only when
                    // hasMediaImagesAndVideoPermission reports it missing; a detached fragment or
                    // an existing grant makes the click do nothing.
                    if (activity != null && !StatusHelpersKt.hasMediaImagesAndVideoPermission(activity)) {
                        FragmentActivity activity2 = fragment.getActivity();
                        if (activity2 != null) {
                            StatusHelpersKt.requestMediaPermissions(activity2, callback);
                            return;
                        }
                        return;
                    }
                    return;
                }
        }
    }
}
