/*
 * Observes LiveData for the status images screen in one of two roles, chosen by kind. For kind 0
 * it receives a list of status files and shows it in statusAdapter only if the account index last
 * shown by the fragment still equals the stored "status_accounts" value. In every case it stops
 * the refresh spinner and hides the loader. For other kinds it receives a Boolean and, when that
 * is true, switches the screen to its empty state with the allow-permission button. Every binding
 * access is null-checked, because the fragment's view may already be destroyed.
 */
package statusimages;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import app.adapter.MediaAdapter;

import databinding.FragmentImagesLayoutBinding;

import app.cache.PrefsStore;

import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.view.fragments.images.StatusImagesFragment;

public final class StatusObserver implements Observer {
    /**
     * 0 observes the status file list, and any other value observes the canceled-tree flag.
     */
    public final int kind;
    public final StatusImagesFragment fragment;

    public StatusObserver(StatusImagesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        View view = null;
        StatusImagesFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                ArrayList files = (ArrayList) obj;
                Log.e("statusBug", "statusImages observer ");
                // A null list is ignored entirely and causes no UI change or handleLiveData call.
                if (files != null) {
                    Log.e("statusBug", "statusImages observer " + files.size() + " ");
                    int accounts = fragment.getTinyDb().getInt("status_accounts");
                    // A mismatch means the list belongs to an account other than the one currently
                    // selected, so it is not displayed.
                    if (fragment.lastSelectedMode == accounts) {
                        Log.e("statusBug", "statusImages if ");
                        FragmentImagesLayoutBinding binding = (FragmentImagesLayoutBinding) fragment.binding;
                        if ((binding != null ? binding.swipeImageStatus : null) != null) {
                            SwipeRefreshLayout swipeRefresh = binding != null ? binding.swipeImageStatus : null;
                            if (swipeRefresh != null) {
                                swipeRefresh.setRefreshing(false);
                            }
                        }

                        MediaAdapter adapter = fragment.statusAdapter;
                        // The adapter is updated before the size check, so the check below
                        // reflects the list that was just delivered.
                        adapter.setFiles(files);
                        FragmentImagesLayoutBinding binding1 = (FragmentImagesLayoutBinding) fragment.binding;
                        if ((binding1 != null ? binding1.swipeImageStatus : null) != null) {
                            SwipeRefreshLayout swipeRefresh = binding1 != null ? binding1.swipeImageStatus : null;
                            if (swipeRefresh != null) {
                                swipeRefresh.setRefreshing(false);
                            }
                        }

                        FragmentImagesLayoutBinding binding2 = (FragmentImagesLayoutBinding) fragment.binding;
                        View loadingView = binding2 != null ? binding2.pbLoaderImages : null;
                        if (loadingView != null) {
                            // 8 is View.GONE and 0 is View.VISIBLE.
                            loadingView.setVisibility(8);
                        }

                        // Only a non-empty list reveals the grid and reports false to
                        // handleLiveData. An empty list falls through to handleLiveData(true) with
                        // the grid left as it was.
                        if (adapter.getFiles().size() > 0) {
                            FragmentImagesLayoutBinding binding3 = (FragmentImagesLayoutBinding) fragment.binding;
                            if (binding3 != null) {
                                view = binding3.statusImageRecycler;
                            }
                            if (view != null) {
                                view.setVisibility(0);
                            }
                            // Returning here skips the handleLiveData(true) call below.
                            fragment.handleLiveData(false);
                            return;
                        }
                    } else {
                        // For a stale account, only the indicators are stopped, and the adapter
                        // keeps its previous files.
                        Log.e("statusBug", "statusImages else ");
                        FragmentImagesLayoutBinding binding = (FragmentImagesLayoutBinding) fragment.binding;
                        if ((binding != null ? binding.swipeImageStatus : null) != null) {
                            SwipeRefreshLayout swipeRefresh = binding != null ? binding.swipeImageStatus : null;
                            if (swipeRefresh != null) {
                                swipeRefresh.setRefreshing(false);
                            }
                        }

                        FragmentImagesLayoutBinding binding1 = (FragmentImagesLayoutBinding) fragment.binding;
                        if (binding1 != null) {
                            view = binding1.pbLoaderImages;
                        }
                        if (view != null) {
                            view.setVisibility(8);
                        }
                    }

                    // Reached for an empty list in the matching account and for any mismatch.
                    fragment.handleLiveData(true);
                }
                return;
            }
            default: {
                // Unboxing a null Boolean in the test below throws NullPointerException, so this
                // role expects a non-null value.
                Boolean canceled = (Boolean) obj;
                // False leaves the screen unchanged.
                if (canceled) {
                    Log.e("statusBug", "canceledSSDocTree observer ");
                    FragmentImagesLayoutBinding binding = (FragmentImagesLayoutBinding) fragment.binding;
                    TextView emptyText = binding != null ? binding.noImageText : null;
                    if (emptyText != null) {
                        // Shows the "no images yet" text, hides the grid and reveals the
                        // allow-permission button, so the user can grant folder access again.
                        emptyText.setText(fragment.getString(R.string.no_images_yet));
                    }

                    FragmentImagesLayoutBinding binding1 = (FragmentImagesLayoutBinding) fragment.binding;
                    ImageView emptyImage = binding1 != null ? binding1.noImage : null;
                    if (emptyImage != null) {
                        emptyImage.setVisibility(0);
                    }

                    FragmentImagesLayoutBinding binding2 = (FragmentImagesLayoutBinding) fragment.binding;
                    View emptyTextView = binding2 != null ? binding2.noImageText : null;
                    if (emptyTextView != null) {
                        emptyTextView.setVisibility(0);
                    }

                    FragmentImagesLayoutBinding binding3 = (FragmentImagesLayoutBinding) fragment.binding;
                    View contentView = binding3 != null ? binding3.statusImageRecycler : null;
                    if (contentView != null) {
                        contentView.setVisibility(8);
                    }

                    FragmentImagesLayoutBinding binding4 = (FragmentImagesLayoutBinding) fragment.binding;
                    if (binding4 != null) {
                        view = binding4.allowPermissionImages;
                    }
                    if (view != null) {
                        view.setVisibility(0);
                    }

                    // Sets isPlaying to FALSE for that LiveData's observers once the empty state
                    // is shown.
                    fragment.getMediaViewModel().isPlaying.setValue(Boolean.FALSE);
                }
                return;
            }
        }
    }
}
