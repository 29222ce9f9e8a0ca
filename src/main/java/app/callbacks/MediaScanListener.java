package app.callbacks;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.List;

import recover.deleted.messages.messagesrestore.view.activities.ShowImagePlusVideoListActivity;
import support.NullChecks;
import utils.CoroutineResults;

/**
 * Turns a completed media scan into a delete request; mode only sets whether an interstitial ad is
 * shown afterwards.
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int mode;
    public final ShowImagePlusVideoListActivity activity;

    public MediaScanListener(ShowImagePlusVideoListActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }


    @Override
    public void onScanCompleted(String str, Uri uri) {
        int i = this.mode;
        ShowImagePlusVideoListActivity activity = this.activity;

        switch (mode) {
            case 0:
                NullChecks.checkNotNullParameter(activity, "this$0");
                // A null uri means the scan found nothing, so no delete is requested.
                if (uri != null) {
                    List arrayList = CoroutineResults.uriToList(uri);
                    // Mode 0 suppresses the interstitial; modes 1 and others enable it.
                    activity.showInterstitialAd = false;
                    activity.deleteFiles(activity.deleteRequestLauncher, arrayList);

                    return;

                }
                return;
            case 1:
                NullChecks.checkNotNullParameter(activity, "this$0");
                if (uri != null) {
                    List arrayList2 = CoroutineResults.uriToList(uri);
                    activity.showInterstitialAd = true;
                    activity.deleteFiles(activity.deleteRequestLauncher, arrayList2);

                    return;
                }
                return;
            default:
                NullChecks.checkNotNullParameter(activity, "this$0");
                if (uri != null) {
                    List arrayList3 = CoroutineResults.uriToList(uri);
                    activity.showInterstitialAd = true;
                    activity.deleteFiles(activity.deleteRequestLauncher, arrayList3);

                    return;
                }
                return;
        }
    }
}
