/*
 * A LiveData observer for MediaFragment with two modes chosen by kind. Kind 0 reloads the media
 * list on every change. Any other kind handles the result of the delete flow, and only on API 30
 * and above. There a true value resets the dependency's networkLive and adsInitialized to false,
 * clears the adapter selection, reloads the media, turns off selectAll and resets the dashboard
 * when the host is DashBoardAtivity.
 */
package app.fragment.callbacks;

import android.content.Context;
import android.os.Build;

import androidx.lifecycle.Observer;

import app.adapter.MediaItemList;
import kotlin.jvm.internal.Intrinsics;
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity;
import recover.deleted.messages.messagesrestore.view.fragments.MediaFragment;

public final class MediaObserver implements Observer {
    public final int kind;
    public final MediaFragment fragment;

    public MediaObserver(MediaFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        MediaFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                Boolean flag = (Boolean) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.refreshMedia();
                return;
            default:
                Boolean flag0 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (Build.VERSION.SDK_INT >= 30) {
                    // A null value throws here instead of being read as false.
                    Intrinsics.checkNotNull(flag0);
                    if (flag0.booleanValue()) {
                        fragment.dependency.networkLive.setValue(Boolean.FALSE);
                        fragment.dependency.adsInitialized = false;
                        MediaItemList adapter = fragment.adapter;
                        // Selected positions are indices into mediaItems, so they are cleared and
                        // the list redrawn before the media is reloaded.
                        adapter.selectedPositions.clear();
                        adapter.notifyDataSetChanged();
                        fragment.refreshMedia();
                        fragment.selectAll = false;
                        Context context = fragment.getContext();
                        DashBoardAtivity dashboard = null;
                        // getContext() is null once the fragment is detached, and then the
                        // dashboard step is skipped.
                        if (context instanceof DashBoardAtivity) {
                            dashboard = (DashBoardAtivity) context;
                        }
                        if (dashboard != null) {
                            dashboard.resetDashboardView();
                        }
                    }
                }
                return;
        }
    }
}
