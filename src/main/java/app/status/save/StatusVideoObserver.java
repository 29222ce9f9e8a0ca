/*
 * Observes two LiveData streams for the status video screen and updates its views, with kind
 * choosing the stream. When a status list arrives, it stops the refresh spinner and hides the
 * loader, then shows either the list or the no-data view. A list loaded for an account that no
 * longer matches the status_accounts preference is not shown. When the empty-state flag is true,
 * it shows the no-video image, text and go-to-app button, hides the recycler, then sets the flag
 * back to false. Every view access goes through a nullable binding, so a missing binding skips
 * those view updates without throwing.
 */
package app.status.save;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import app.adapter.MediaAdapter;
import app.binding.StatusFragmentBinding;
import app.cache.PrefsStore;
import kotlin.jvm.internal.Intrinsics;

import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.view.fragments.videos.StatusVideoFragment;

public final class StatusVideoObserver implements Observer {
    // 0 observes the loaded status list, any other value the empty-state flag
    public final int kind;
    public final StatusVideoFragment fragment;

    public StatusVideoObserver(StatusVideoFragment statusVideoFragment, int i) {
        this.kind = i;
        this.fragment = statusVideoFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        StatusVideoFragment statusVideoFragment = this.fragment;
        switch (i) {
            case 0:
                ArrayList arrayList = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(statusVideoFragment, "this$0");
                // A null list is ignored entirely, which leaves the loader and spinner as they
                // were.
                if (arrayList != null) {
                    int i3 = statusVideoFragment.getPrefs().getInt("status_accounts");
                    // accountType is the account this fragment loaded for. If the preference has
                    // changed since, for example from 0 to 1, the list is not put into the adapter
                    // and the no-data view is shown.
                    if (statusVideoFragment.accountType != i3) {
                        StatusFragmentBinding binding = (StatusFragmentBinding) statusVideoFragment.binding;
                        View view = binding != null ? binding.pbLoaderVideos : null;
                        if (view != null) {
                            // Visibility 8 is View.GONE and 0 is View.VISIBLE.
                            view.setVisibility(8);
                        }
                        statusVideoFragment.updateNoDataVisibility(true);
                        StatusFragmentBinding binding2 = (StatusFragmentBinding) statusVideoFragment.binding;
                        if ((binding2 != null ? binding2.swipeVideoStatus : null) != null) {
                            SwipeRefreshLayout swipeRefreshLayout = binding2 != null ? binding2.swipeVideoStatus : null;
                            if (swipeRefreshLayout != null) {
                                swipeRefreshLayout.setRefreshing(false);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    StatusFragmentBinding binding3 = (StatusFragmentBinding) statusVideoFragment.binding;
                    SwipeRefreshLayout swipeRefreshLayout2 = binding3 != null ? binding3.swipeVideoStatus : null;
                    if (swipeRefreshLayout2 != null) {
                        swipeRefreshLayout2.setRefreshing(false);
                    }
                    StatusFragmentBinding binding4 = (StatusFragmentBinding) statusVideoFragment.binding;
                    View view2 = binding4 != null ? binding4.pbLoaderVideos : null;
                    if (view2 != null) {
                        view2.setVisibility(8);
                    }
                    MediaAdapter mediaAdapter = statusVideoFragment.videoAdapter;
                    if (mediaAdapter != null) {
                        // The count check below reads the adapter's pending files after setFiles.
                        mediaAdapter.setFiles(arrayList);
                    }
                    // Throws if videoAdapter is null, in which case setFiles above was skipped.
                    Intrinsics.checkNotNull(mediaAdapter);
                    // For a non-empty list, the recycler is made visible and the no-data view
                    // hidden. For an empty list, the no-data view is shown and the recycler is
                    // left as it was.
                    if (mediaAdapter.getPendingFiles().size() > 0) {
                        StatusFragmentBinding binding5 = (StatusFragmentBinding) statusVideoFragment.binding;
                        ViewGroup viewGroup = binding5 != null ? binding5.statusVideoRecycler : null;
                        if (viewGroup != null) {
                            viewGroup.setVisibility(0);
                        }
                        statusVideoFragment.updateNoDataVisibility(false);
                        return;
                    }
                    statusVideoFragment.updateNoDataVisibility(true);
                    return;
                }
                return;
            default:
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(statusVideoFragment, "this$0");
                // A null flag throws here. Only true acts, and false is ignored.
                Intrinsics.checkNotNull(bool);
                if (bool.booleanValue()) {
                    StatusFragmentBinding binding7 = (StatusFragmentBinding) statusVideoFragment.binding;
                    TextView textView = binding7 != null ? binding7.noVideoText : null;
                    if (textView != null) {
                        // The text is set before the views are made visible, so the message
                        // appears already filled in.
                        textView.setText(statusVideoFragment.getString(R.string.no_videos_yet));
                    }
                    StatusFragmentBinding binding8 = (StatusFragmentBinding) statusVideoFragment.binding;
                    ImageView imageView = binding8 != null ? binding8.noVideo : null;
                    if (imageView != null) {
                        imageView.setVisibility(0);
                    }
                    StatusFragmentBinding binding9 = (StatusFragmentBinding) statusVideoFragment.binding;
                    View view5 = binding9 != null ? binding9.noVideoText : null;
                    if (view5 != null) {
                        view5.setVisibility(0);
                    }
                    StatusFragmentBinding binding10 = (StatusFragmentBinding) statusVideoFragment.binding;
                    View view6 = binding10 != null ? binding10.videoGoToApp : null;
                    if (view6 != null) {
                        view6.setVisibility(0);
                    }
                    StatusFragmentBinding binding11 = (StatusFragmentBinding) statusVideoFragment.binding;
                    ViewGroup viewGroup2 = binding11 != null ? binding11.statusVideoRecycler : null;
                    if (viewGroup2 != null) {
                        viewGroup2.setVisibility(8);
                    }
                    // Resetting emptyState to false makes the flag one-shot. The false it emits
                    // reaches this observer again and falls through the check above.
                    statusVideoFragment.getVideoStatusViewModel().emptyState.setValue(Boolean.FALSE);
                    return;
                }
                return;
        }
    }
}
