/*
 * Resumes navigation to a video list screen once a full-screen ad ends, whether the ad was
 * dismissed or failed to show. The kind value picks the target activity, the adapter whose pending
 * files are cached, and the ad slot on the fragment's media view model that gets cleared. Before
 * each launch, the adapter's pending files are written into the static MediaCache and the tapped
 * position goes into the intent. The activity is then started for a result with request code
 * 1001001. When an ad appears on screen, the matching slot is cleared but nothing is launched, so
 * navigation happens only on dismissal or show failure.
 */
package app.status.save;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads2.RestoreHelper;
import androidx.fragment.app.FragmentActivity;
import app.cache.MediaCache;
import kotlin.jvm.internal.Intrinsics;

import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivity;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivitySDK30;
import recover.deleted.messages.messagesrestore.view.fragments.videos.StatusVideoFragment;

/**
 * Callback for one ad show, tied to one fragment and one tapped item. That binding lets every
 * callback reopen the list at the same position.
 */
public final class AdDismissCallback extends FullScreenContentCallback {
    // 0 and 1 open the SDK30 list, 2 and others the legacy list; even values clear the interstitial ad, odd the back ad
    public final int kind;
    /**
     * Supplies the media view model whose ad slot is cleared, the two adapters whose pending files
     * are cached, and the context and activity used to launch.
     */
    public final StatusVideoFragment fragment;
    /**
     * Adapter index of the tapped video, passed on unchanged as the position extra.
     */
    public final int position;

    public AdDismissCallback(StatusVideoFragment statusVideoFragment, int i, int i2) {
        this.kind = i2;
        this.fragment = statusVideoFragment;
        this.position = i;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        int i = this.kind;
        StatusVideoFragment statusVideoFragment = this.fragment;
        // Kinds 0 and 1 cache the video adapter's items through setImageFiles. Kind 2 and every
        // other value cache the placeholder adapter's files through setRecoveredFiles.
        switch (i) {
            case 0:
                statusVideoFragment.getMediaViewModel().state.interstitialAd = null;
                if (statusVideoFragment.getContext() == null) {
                    return;
                }
                Intent intent = new Intent(statusVideoFragment.getContext(), VideosListActivitySDK30.class);
                MediaCache mediaCache = MediaCache.instance;
                RestoreHelper.getDefaultAdManager();
                // The intent carries only position and isFromSaved, so the file list itself has to
                // be in MediaCache before startActivityForResult runs.
                MediaCache.setImageFiles(statusVideoFragment.videoAdapter.getPendingFiles());
                intent.putExtra("position", this.position);
                // isFromSaved is false on every path of this callback.
                intent.putExtra("isFromSaved", false);
                FragmentActivity activity = statusVideoFragment.getActivity();
                if (activity != null) {
                    // Request code 1001001 lets the hosting activity recognise the result of this
                    // launch. With no activity attached, the built intent is dropped.
                    activity.startActivityForResult(intent, 1001001);
                    return;
                }
                return;
            case 1:
                statusVideoFragment.getMediaViewModel().state.backAd = null;
                if (statusVideoFragment.getContext() == null) {
                    return;
                }
                Intent intent2 = new Intent(statusVideoFragment.getContext(), VideosListActivitySDK30.class);
                MediaCache mediaCache2 = MediaCache.instance;
                RestoreHelper.getDefaultAdManager();
                MediaCache.setImageFiles(statusVideoFragment.videoAdapter.getPendingFiles());
                intent2.putExtra("position", this.position);
                intent2.putExtra("isFromSaved", false);
                FragmentActivity activity2 = statusVideoFragment.getActivity();
                if (activity2 != null) {
                    activity2.startActivityForResult(intent2, 1001001);
                    return;
                }
                return;
            case 2:
                statusVideoFragment.getMediaViewModel().state.interstitialAd = null;
                if (statusVideoFragment.getContext() == null) {
                    return;
                }
                Intent intent3 = new Intent(statusVideoFragment.getContext(), VideosListActivity.class);
                MediaCache mediaCache3 = MediaCache.instance;
                RestoreHelper.getDefaultAdManager();
                MediaCache.setRecoveredFiles(statusVideoFragment.placeholderAdapter.getPendingFiles());
                intent3.putExtra("position", this.position);
                intent3.putExtra("isFromSaved", false);
                FragmentActivity activity3 = statusVideoFragment.getActivity();
                if (activity3 != null) {
                    activity3.startActivityForResult(intent3, 1001001);
                    return;
                }
                return;
            // Any kind other than 0, 1 or 2 lands here, for example 3. This branch clears backAd
            // and opens the legacy list screen.
            default:
                statusVideoFragment.getMediaViewModel().state.backAd = null;
                if (statusVideoFragment.getContext() == null) {
                    return;
                }
                Intent intent4 = new Intent(statusVideoFragment.getContext(), VideosListActivity.class);
                MediaCache mediaCache4 = MediaCache.instance;
                RestoreHelper.getDefaultAdManager();
                MediaCache.setRecoveredFiles(statusVideoFragment.placeholderAdapter.getPendingFiles());
                intent4.putExtra("position", this.position);
                intent4.putExtra("isFromSaved", false);
                FragmentActivity activity4 = statusVideoFragment.getActivity();
                if (activity4 != null) {
                    activity4.startActivityForResult(intent4, 1001001);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        int i = this.kind;
        StatusVideoFragment statusVideoFragment = this.fragment;
        switch (i) {
            case 0:
                // Throws if a null error arrives, before any caching or navigation happens.
                Intrinsics.checkNotNullParameter(adError, "adError");
                Intent intent = new Intent(statusVideoFragment.getContext(), VideosListActivitySDK30.class);
                MediaCache mediaCache = MediaCache.instance;
                RestoreHelper.getDefaultAdManager();
                MediaCache.setImageFiles(statusVideoFragment.videoAdapter.getPendingFiles());
                intent.putExtra("position", this.position);
                intent.putExtra("isFromSaved", false);
                FragmentActivity activity = statusVideoFragment.getActivity();
                if (activity != null) {
                    activity.startActivityForResult(intent, 1001001);
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(adError, "adError");
                Intent intent2 = new Intent(statusVideoFragment.getContext(), VideosListActivitySDK30.class);
                MediaCache mediaCache2 = MediaCache.instance;
                RestoreHelper.getDefaultAdManager();
                MediaCache.setImageFiles(statusVideoFragment.videoAdapter.getPendingFiles());
                intent2.putExtra("position", this.position);
                intent2.putExtra("isFromSaved", false);
                FragmentActivity activity2 = statusVideoFragment.getActivity();
                if (activity2 != null) {
                    activity2.startActivityForResult(intent2, 1001001);
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(adError, "adError");
                Intent intent3 = new Intent(statusVideoFragment.getContext(), VideosListActivity.class);
                MediaCache mediaCache3 = MediaCache.instance;
                RestoreHelper.getDefaultAdManager();
                MediaCache.setRecoveredFiles(statusVideoFragment.placeholderAdapter.getPendingFiles());
                intent3.putExtra("position", this.position);
                intent3.putExtra("isFromSaved", false);
                FragmentActivity activity3 = statusVideoFragment.getActivity();
                if (activity3 != null) {
                    activity3.startActivityForResult(intent3, 1001001);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(adError, "adError");
                Intent intent4 = new Intent(statusVideoFragment.getContext(), VideosListActivity.class);
                MediaCache mediaCache4 = MediaCache.instance;
                RestoreHelper.getDefaultAdManager();
                MediaCache.setRecoveredFiles(statusVideoFragment.placeholderAdapter.getPendingFiles());
                intent4.putExtra("position", this.position);
                intent4.putExtra("isFromSaved", false);
                FragmentActivity activity4 = statusVideoFragment.getActivity();
                if (activity4 != null) {
                    activity4.startActivityForResult(intent4, 1001001);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        int i = this.kind;
        StatusVideoFragment statusVideoFragment = this.fragment;
        switch (i) {
            case 0:
                statusVideoFragment.getMediaViewModel().state.interstitialAd = null;
                return;
            case 1:
                statusVideoFragment.getMediaViewModel().state.backAd = null;
                return;
            case 2:
                statusVideoFragment.getMediaViewModel().state.interstitialAd = null;
                return;
            default:
                statusVideoFragment.getMediaViewModel().state.backAd = null;
                return;
        }
    }
}
