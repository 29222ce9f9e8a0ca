/*
 * Serves StatusDownloadFragment both as an activity-result callback and as a swipe-to-refresh
 * listener. On result code -1 and API 30 or above, it reloads the statuses, clears the adapter
 * selection, resets dialogShown, resets the dashboard view when hosted by DashBoardAtivity, and
 * hides the loading indicator. Any other result code shows an error toast. A refresh gesture logs
 * an analytics event and reloads the statuses.
 */
package app.fragment.callbacks;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import result.ActivityResult;
import result.ActivityResultCallback;
import refresh.OnRefreshListener;
import app.logging.Analytics;
import app.logging.Forest;
import app.support.Intrinsics;
import loading.LoadingIndicator;
import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity;
import recover.deleted.messages.messagesrestore.view.fragments.StatusDownloadFragment;

public final class StatusDownloadCallbacks implements ActivityResultCallback, OnRefreshListener {
    public final StatusDownloadFragment fragment;

    public StatusDownloadCallbacks(StatusDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        int initialIndex = StatusDownloadFragment.INITIAL_INDEX;
        StatusDownloadFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(result, "it");
        // -1 is Activity.RESULT_OK; a cancelled or failed request falls to the toast below.
        if (result.resultCode == -1) {
            // Below API 30, an OK result does nothing at all, not even hiding the loading
            // indicator.
            if (Build.VERSION.SDK_INT >= 30) {
                fragment.refreshStatuses();
                fragment.adapter.clearSelection();
                fragment.dialogShown = false;
                Context context = fragment.getContext();
                DashBoardAtivity dashboard = null;
                // A detached fragment has a null context, which skips the dashboard reset but not
                // the indicator hide.
                if (context instanceof DashBoardAtivity) {
                    dashboard = (DashBoardAtivity) context;
                }
                if (dashboard != null) {
                    dashboard.resetDashboardView();
                }
                LoadingIndicator.hide();
            }
        } else {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.error), 0).show();
        }
    }

    @Override
    public final void onRefresh() {
        int initialIndex = StatusDownloadFragment.INITIAL_INDEX;
        StatusDownloadFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Forest forest = Analytics.forest;
        forest.tag("StatusDownload_swipe");
        forest.debug("StatusDownload_swipe");
        // A swipe reloads only; the selection and the dashboard are left as they are.
        fragment.refreshStatuses();
    }
}
