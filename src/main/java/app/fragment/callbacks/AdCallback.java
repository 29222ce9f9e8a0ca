/*
 * Reacts to the stages of a full-screen interstitial ad shown from the saved-status list, then
 * opens the media viewer at the chosen item. The kind field decides which slot on the fragment's
 * view-model ads manager is cleared: 0 clears resumeInterstitial and any other value clears
 * backInterstitial. When the ad is shown, only that slot is cleared. When it is dismissed or fails
 * to show, the fragment's current file list is put into MediaCache and
 * ShowImagePlusVideoListActivity is started for a result. The intent carries the stored position
 * and the isFromSaved flag.
 */
package app.fragment.callbacks;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.cache.MediaCache;
import kotlin.jvm.internal.Intrinsics;
import app.ads2.RestoreHelper;
import recover.deleted.messages.messagesrestore.view.activities.ShowImagePlusVideoListActivity;
import recover.deleted.messages.messagesrestore.view.fragments.StatusDownloadFragment;

public final class AdCallback extends FullScreenContentCallback {
    /**
     * 0 selects the resumeInterstitial slot; every other value selects backInterstitial.
     */
    public final int kind;
    public final StatusDownloadFragment fragment;
    /**
     * Index into the adapter's file list, passed to the viewer as the "position" extra.
     */
    public final int position;

    public AdCallback(StatusDownloadFragment fragment, int position, int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        int kind = this.kind;
        int position = this.position;
        StatusDownloadFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // The slot is cleared on dismissal as well as on show, so it is empty afterwards
                // whichever callback ran.
                StatusDownloadFragment.getViewModel(fragment).adsManager.resumeInterstitial = null;
                // A detached fragment has no context to build the Intent from, so the viewer is
                // not opened at all.
                if (fragment.getContext() == null) {
                    return;
                }
                Intent intent = new Intent(fragment.getContext(), ShowImagePlusVideoListActivity.class);
                MediaCache cache = MediaCache.instance;
                RestoreHelper.getDefaultAdManager();
                // The file list travels through the MediaCache static and not through the intent,
                // which carries only the position and the flag.
                MediaCache.setStatusFiles(fragment.adapter.getFiles());
                intent.putExtra("position", position);
                intent.putExtra("isFromSaved", true);
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    // Request code 1001001 marks this launch when its result comes back to the
                    // activity.
                    activity.startActivityForResult(intent, 1001001);
                }
                return;
            default:
                // Reached for every kind other than 0; the steps match case 0 except for the slot
                // that is cleared.
                StatusDownloadFragment.getViewModel(fragment).adsManager.backInterstitial = null;
                if (fragment.getContext() == null) {
                    return;
                }
                Intent intent2 = new Intent(fragment.getContext(), ShowImagePlusVideoListActivity.class);
                MediaCache cache2 = MediaCache.instance;
                RestoreHelper.getDefaultAdManager();
                MediaCache.setStatusFiles(fragment.adapter.getFiles());
                intent2.putExtra("position", position);
                intent2.putExtra("isFromSaved", true);
                FragmentActivity activity2 = fragment.getActivity();
                if (activity2 != null) {
                    activity2.startActivityForResult(intent2, 1001001);
                }
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        int kind = this.kind;
        int position = this.position;
        StatusDownloadFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(adError, "adError");
                // A failed show still opens the viewer, so the user reaches the chosen item
                // without seeing the ad.
                Intent intent = new Intent(fragment.getContext(), ShowImagePlusVideoListActivity.class);
                MediaCache cache = MediaCache.instance;
                RestoreHelper.getDefaultAdManager();
                MediaCache.setStatusFiles(fragment.adapter.getFiles());
                intent.putExtra("position", position);
                intent.putExtra("isFromSaved", true);
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.startActivityForResult(intent, 1001001);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(adError, "adError");
                Intent intent2 = new Intent(fragment.getContext(), ShowImagePlusVideoListActivity.class);
                MediaCache cache2 = MediaCache.instance;
                RestoreHelper.getDefaultAdManager();
                MediaCache.setStatusFiles(fragment.adapter.getFiles());
                intent2.putExtra("position", position);
                intent2.putExtra("isFromSaved", true);
                FragmentActivity activity2 = fragment.getActivity();
                if (activity2 != null) {
                    activity2.startActivityForResult(intent2, 1001001);
                }
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        int kind = this.kind;
        StatusDownloadFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // Showing only drops the ad reference; opening the viewer waits for dismissal.
                StatusDownloadFragment.getViewModel(fragment).adsManager.resumeInterstitial = null;
                return;
            default:
                StatusDownloadFragment.getViewModel(fragment).adsManager.backInterstitial = null;
                return;
        }
    }
}
