/*
 * Handles the lifecycle of a full-screen ad shown before a status viewer opens, and kind chooses
 * both the ad slot and the viewer. For kinds 0 and 2 the interstitialAd slot is cleared, and for 1
 * and any other value the rewardedAd slot is cleared. When the ad is shown, only that slot is
 * cleared. When the ad is dismissed, the slot is cleared again and the viewer opens. When the ad
 * fails to show, the viewer opens without clearing the slot. Kinds 0 and 1 open
 * ImagesListActivitySDK30 with statusAdapter's files, and the others open ImagesListActivity with
 * defaultAdapter's files, handed over through MediaCache.
 */
package statusimages;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import androidx.fragment.app.FragmentActivity;

import app.ads2.RestoreHelper;

import app.cache.MediaCache;

import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivity;
import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivitySDK30;
import recover.deleted.messages.messagesrestore.view.fragments.images.StatusImagesFragment;

public final class StatusAdCallback extends FullScreenContentCallback {
    /**
     * Sent as the "position" extra so the viewer opens at the item that was tapped.
     */
    public final int position;
    /**
     * 0 means interstitial with the scoped list, 1 means rewarded with the scoped list, 2 means
     * interstitial with the default list, and any other value means rewarded with the default
     * list.
     */
    public final int kind;
    public final StatusImagesFragment fragment;
    public StatusAdCallback(StatusImagesFragment fragment, int position, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.position = position;
    }
    /**
     * Runs once the user closes the ad, so the viewer opens only after the ad is gone.
     */
    @Override  // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        int kind = this.kind;
        int position = this.position;
        StatusImagesFragment fragment = StatusAdCallback.this.fragment;
        switch (kind) {
            case 0: {
                // Clearing the stored ad keeps it from being shown a second time from the view
                // model.
                fragment.getImagesViewModel().liveData.interstitialAd = null;
                // A null context means the fragment is detached; in that case only the slot is
                // cleared and no activity is started.
                if (fragment.getContext() == null) {
                    break;
                }
                Intent intentTemp = new Intent(fragment.requireContext(), ImagesListActivitySDK30.class);
                MediaCache cache = MediaCache.instance;
                RestoreHelper.getDefaultAdManager();
                // The file list travels through MediaCache's static setter instead of the Intent,
                // and only the position goes in as an extra.
                MediaCache.setAudioFiles(fragment.statusAdapter.getFiles());
                intentTemp.putExtra("position", position);
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    // Request code 1001001 lets the activity's result handler recognise the return
                    // from the viewer. The activity, not the fragment, receives that result.
                    activity.startActivityForResult(intentTemp, 1001001);
                    // A null activity falls through to break, so nothing is launched.
                    return;
                }
                break;
            }
            case 1: {
                // Same flow as kind 0, but it clears the rewarded ad slot instead.
                fragment.getImagesViewModel().liveData.rewardedAd = null;
                if (fragment.getContext() == null) {
                    break;
                }
                Intent intentTemp = new Intent(fragment.requireContext(), ImagesListActivitySDK30.class);
                MediaCache cache = MediaCache.instance;
                RestoreHelper.getDefaultAdManager();
                MediaCache.setAudioFiles(fragment.statusAdapter.getFiles());
                intentTemp.putExtra("position", position);
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.startActivityForResult(intentTemp, 1001001);
                    return;
                }
                break;
            }
            case 2: {
                // Interstitial flow that opens ImagesListActivity with defaultAdapter's File list
                // through setVideoFiles.
                fragment.getImagesViewModel().liveData.interstitialAd = null;
                if (fragment.getContext() == null) {
                    break;
                }
                Intent intentTemp = new Intent(fragment.requireContext(), ImagesListActivity.class);
                MediaCache cache = MediaCache.instance;
                RestoreHelper.getDefaultAdManager();
                MediaCache.setVideoFiles(fragment.defaultAdapter.getFiles());
                intentTemp.putExtra("position", position);
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.startActivityForResult(intentTemp, 1001001);
                    return;
                }
                break;
            }
            default: {
                // Every kind above 2 or below 0 ends up here and is treated as a rewarded ad over
                // defaultAdapter's files.
                fragment.getImagesViewModel().liveData.rewardedAd = null;
                if (fragment.getContext() == null) {
                    break;
                }
                Intent intentTemp = new Intent(fragment.requireContext(), ImagesListActivity.class);
                MediaCache cache = MediaCache.instance;
                RestoreHelper.getDefaultAdManager();
                MediaCache.setVideoFiles(fragment.defaultAdapter.getFiles());
                intentTemp.putExtra("position", position);
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.startActivityForResult(intentTemp, 1001001);
                    return;
                }
                break;
            }
        }
    }
    /**
     * The viewer still opens so the user reaches the content when no ad can be shown. The stored
     * ad is left in place, and requireContext runs without the context check used on dismissal, so
     * a detached fragment throws IllegalStateException here.
     */
    @Override  // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        int kind = this.kind;
        int position = this.position;
        StatusImagesFragment fragment = StatusAdCallback.this.fragment;
        switch (kind) {
            case 0: {
                // Same target and data as kind 0 on dismissal.
                Intent intentTemp = new Intent(fragment.requireContext(), ImagesListActivitySDK30.class);
                MediaCache cache = MediaCache.instance;
                RestoreHelper.getDefaultAdManager();
                MediaCache.setAudioFiles(fragment.statusAdapter.getFiles());
                intentTemp.putExtra("position", position);
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.startActivityForResult(intentTemp, 1001001);
                    return;
                }
                break;
            }
            case 1: {
                Intent intentTemp = new Intent(fragment.requireContext(), ImagesListActivitySDK30.class);
                MediaCache cache = MediaCache.instance;
                RestoreHelper.getDefaultAdManager();
                MediaCache.setAudioFiles(fragment.statusAdapter.getFiles());
                intentTemp.putExtra("position", position);
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.startActivityForResult(intentTemp, 1001001);
                    return;
                }
                break;
            }
            case 2: {
                // Same target and data as kind 2 on dismissal.
                Intent intentTemp = new Intent(fragment.requireContext(), ImagesListActivity.class);
                MediaCache cache = MediaCache.instance;
                RestoreHelper.getDefaultAdManager();
                MediaCache.setVideoFiles(fragment.defaultAdapter.getFiles());
                intentTemp.putExtra("position", position);
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.startActivityForResult(intentTemp, 1001001);
                    return;
                }
                break;
            }
            default: {
                Intent intentTemp = new Intent(fragment.requireContext(), ImagesListActivity.class);
                MediaCache cache = MediaCache.instance;
                RestoreHelper.getDefaultAdManager();
                MediaCache.setVideoFiles(fragment.defaultAdapter.getFiles());
                intentTemp.putExtra("position", position);
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.startActivityForResult(intentTemp, 1001001);
                    return;
                }
                break;
            }
        }
    }
    /**
     * The slot is cleared as soon as the ad appears, so nothing can reuse the same ad object while
     * it is on screen.
     */
    @Override  // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        int kind = this.kind;
        StatusImagesFragment fragment = StatusAdCallback.this.fragment;
        switch (kind) {
            case 0: {
                // Kinds 0 and 2 share the interstitial slot.
                fragment.getImagesViewModel().liveData.interstitialAd = null;
                return;
            }
            case 1: {
                // Kind 1 and any other value share the rewarded slot.
                fragment.getImagesViewModel().liveData.rewardedAd = null;
                return;
            }
            case 2: {
                fragment.getImagesViewModel().liveData.interstitialAd = null;
                return;
            }
            default: {
                fragment.getImagesViewModel().liveData.rewardedAd = null;
                return;
            }
        }
    }
}
