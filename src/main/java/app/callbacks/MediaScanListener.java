/*
 * Scan-completion listener for the image and video list screen. When the media scanner reports a
 * URI, it wraps that single URI in a list and passes it to the activity's delete routine with its
 * delete-request launcher. The mode only chooses the showInterstitialAd value set beforehand:
 * false for mode 0, true for every other mode. A null URI does nothing.
 */
package app.callbacks;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.List;

import recover.deleted.messages.messagesrestore.view.activities.ShowImagePlusVideoListActivity;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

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
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // With a null URI, nothing is deleted and the flag is left unchanged.
                if (uri != null) {
                    List arrayList = CollectionsKt.listOf(uri);
                    // The flag is set before deleteFiles is called. Mode 0 is the only branch that
                    // sets it to false.
                    activity.showInterstitialAd = false;
                    activity.deleteFiles(activity.deleteRequestLauncher, arrayList);

                    return;

                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (uri != null) {
                    List arrayList2 = CollectionsKt.listOf(uri);
                    // Mode 1 and the default branch are identical, so any mode other than 0 leaves
                    // the flag true before deletion.
                    activity.showInterstitialAd = true;
                    activity.deleteFiles(activity.deleteRequestLauncher, arrayList2);

                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (uri != null) {
                    List arrayList3 = CollectionsKt.listOf(uri);
                    activity.showInterstitialAd = true;
                    activity.deleteFiles(activity.deleteRequestLauncher, arrayList3);

                    return;
                }
                return;
        }
    }
}
