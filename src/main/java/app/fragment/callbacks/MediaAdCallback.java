/*
 * Opens a media preview after a full-screen interstitial ad has run its course, so the preview
 * starts both when the ad is dismissed and when it fails to show. kind chooses the ad slot on the
 * view model's adManager (interstitialAd or secondaryInterstitialAd) and the preview screen (image
 * or video). When the ad appears, the reference in the slot it used is cleared. Dismissal clears
 * that slot again and then starts the preview. A failure to show leaves the slot untouched and
 * only starts the preview.
 */
package app.fragment.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.io.File;

import app.model.ImageItem;
import recover.deleted.messages.messagesrestore.view.activities.images.ImagePreviewActivity;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivity;
import recover.deleted.messages.messagesrestore.view.fragments.MediaFragment;

public final class MediaAdCallback extends FullScreenContentCallback {

    // 0 = image preview, ad slot A
    // 1 = image preview, ad slot B
    // 2 = video preview, ad slot A
    // 3 = video preview, ad slot B
    public final int kind;

    /**
     * fragment provides the view model's ad manager and the activity that starts the preview, view
     * only provides a Context for the Intent, and file is the path sent to the preview.
     */
    public final MediaFragment fragment;
    public final File file;
    public final View view;

    /**
     * @param kind which preview and ad slot – see table above
     */
    public MediaAdCallback(MediaFragment fragment,
                           File file,
                           View view, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.file = file;
        this.view = view;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Context context;
        Intent intent;
        // Any kind other than 0, 1 or 2 falls to default and acts as 3: secondary slot and video
        // preview.
        switch (kind) {
            case 0: {


                fragment.getViewModel().adManager.interstitialAd = null;
                // The preview gets the file wrapped in an ImageItem whose other arguments are
                // fixed at 1, 1 and 0L. Only the absolute path varies, and it travels under the
                // "file" extra for both the image and the video preview.
                ImageItem item = new ImageItem(1, 1, file.getAbsolutePath(), 0L);

                context = view.getContext();
                intent = new Intent(context, ImagePreviewActivity.class);
                intent.putExtra("file", item);
                FragmentActivity activity = fragment.getActivity();
                // getActivity() is null once the fragment is detached; in that case no preview
                // starts and the callback just ends.
                if (activity != null) {
                    // The activity's startActivityForResult is used, so the result for request
                    // code 1001001 goes to the activity's own result handling.
                    activity.startActivityForResult(intent, 1001001);
                }
                break;
            }

            case 1: {
                // Same as case 0 except that the secondary slot is the one cleared.
                fragment.getViewModel().adManager.secondaryInterstitialAd = null;

                ImageItem item = new ImageItem(1, 1, file.getAbsolutePath(), 0L);
                context = view.getContext();
                intent = new Intent(context, ImagePreviewActivity.class);
                intent.putExtra("file", item);
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.startActivityForResult(intent, 1001001);
                }

                break;
            }
            case 2: {

                // Clears slot A like case 0 but opens VideoPreviewActivity, still passing an
                // ImageItem.
                fragment.getViewModel().adManager.interstitialAd = null;
                ImageItem item = new ImageItem(1, 1, file.getAbsolutePath(), 0L);

                context = view.getContext();
                intent = new Intent(context, VideoPreviewActivity.class);
                intent.putExtra("file", item);
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.startActivityForResult(intent, 1001001);
                }
                break;
            }
            default: {
                fragment.getViewModel().adManager.secondaryInterstitialAd = null;
                ImageItem item = new ImageItem(1, 1, file.getAbsolutePath(), 0L);

                context = view.getContext();
                intent = new Intent(context, VideoPreviewActivity.class);
                intent.putExtra("file", item);
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.startActivityForResult(intent, 1001001);
                }
                break;
            }


        }
    }

    /**
     * Here the ad never appeared, so the slot reference is left as it is and the preview opens
     * with the same Intent the dismissal path builds.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(final AdError adError) {

        ImageItem item;
        Context context;
        Intent intent;

        // Same mapping as on dismissal: 0 and 1 open the image preview, while 2 and any other
        // value open the video preview.
        switch (kind) {
            case 0:
                item = new ImageItem(1, 1, file.getAbsolutePath(), 0L);

                context = view.getContext();
                intent = new Intent(context, ImagePreviewActivity.class);
                intent.putExtra("file", item);
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.startActivityForResult(intent, 1001001);
                }
                break;

            case 1:
                item = new ImageItem(1, 1, file.getAbsolutePath(), 0L);

                context = view.getContext();
                intent = new Intent(context, ImagePreviewActivity.class);
                intent.putExtra("file", item);
                FragmentActivity activity1 = fragment.getActivity();
                if (activity1 != null) {
                    activity1.startActivityForResult(intent, 1001001);
                }
                break;

            case 2: {


                item = new ImageItem(1, 1, file.getAbsolutePath(), 0L);

                context = view.getContext();
                intent = new Intent(context, VideoPreviewActivity.class);
                intent.putExtra("file", item);
                FragmentActivity activity2 = fragment.getActivity();
                if (activity2 != null) {
                    activity2.startActivityForResult(intent, 1001001);
                }
                break;
            }
            default: {


                item = new ImageItem(1, 1, file.getAbsolutePath(), 0L);

                context = view.getContext();
                intent = new Intent(context, VideoPreviewActivity.class);
                intent.putExtra("file", item);
                FragmentActivity activity3 = fragment.getActivity();
                if (activity3 != null) {
                    activity3.startActivityForResult(intent, 1001001);
                }

                break;
            }
        }
    }

    /**
     * Fires when the ad appears, before it is dismissed. Between this call and the one on
     * dismissal, the slot is null by the time the preview starts.
     */
    @Override
    public void onAdShowedFullScreenContent() {

        // Example: kind 2 clears interstitialAd, and kind 3 or any unlisted value clears
        // secondaryInterstitialAd.
        switch (kind) {
            case 0: {

                fragment.getViewModel().adManager.interstitialAd = null;
                break;
            }
            case 1: {

                fragment.getViewModel().adManager.secondaryInterstitialAd = null;
                break;
            }
            case 2: {
                fragment.getViewModel().adManager.interstitialAd = null;
                break;
            }

            default: {
                fragment.getViewModel().adManager.secondaryInterstitialAd = null;
                break;
            }

        }
    }
}
