/*
 * Runs after the media scanner finishes with a renamed video file and brings the in-memory lists
 * in line with the new name. It deletes the row at the URI the scanner reports, rewrites the
 * selected VideoItem's path, name and folder, and sets the activity's filesChanged flag. It then
 * puts the item back into the main adapter's list, and also into the search adapter's list when
 * the rename came from the second list. Last, it refreshes the adapters and publishes the main
 * list to the progress view model. Any exception along the way ends in a short rename-error toast.
 */
package app.allvideos.listeners;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import app.models.VideoItem;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import androidx.lifecycle.MutableLiveData;
import app.videos.pager.SecondVideosAdapter;
import app.videos.pager.SelectionState;
import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosMainActivity;

public final class RenameScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final AllVideosMainActivity activity;
    public final Context context;
    public final VideoItem selectedFile;
    /**
     * True when the rename started from the second (search) list. It decides which lists are
     * updated and which index each one uses.
     */
    public final boolean useSecondList;
    public final String newFilePath;
    public final String newFileName;
    /**
     * Index of the item in the list where the rename started. In the search branch it indexes the
     * search list, while the main list uses the item's own position field.
     */
    public final int position;

    public RenameScanListener(AllVideosMainActivity allVideosMainActivity, VideoItem videoItem, String str, String str2, boolean z, int i, AllVideosMainActivity allVideosMainActivity2) {
        this.activity = allVideosMainActivity;
        this.selectedFile = videoItem;
        this.newFilePath = str;
        this.newFileName = str2;
        this.useSecondList = z;
        this.position = i;
        this.context = allVideosMainActivity2;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        AllVideosMainActivity allVideosMainActivity = activity;
        Intrinsics.checkNotNullParameter(allVideosMainActivity, "this$0");
        VideoItem videoItem = selectedFile;
        Intrinsics.checkNotNullParameter(videoItem, "$selectedFile");
        String str2 = newFilePath;
        Intrinsics.checkNotNullParameter(str2, "$newFilePath");
        String str3 = newFileName;
        Intrinsics.checkNotNullParameter(str3, "$newFileName");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        try {
            // The scanner passes a null uri when the scan failed. Then nothing is deleted, but the
            // in-memory update still runs.
            if (uri != null) {
                ContentResolver contentResolver = allVideosMainActivity.getContentResolver();
                if (contentResolver != null) {
                    contentResolver.delete(uri, null, null);
                }
            }
            Intrinsics.checkNotNullParameter(videoItem.name, "<set-?>");
            Intrinsics.checkNotNullParameter(videoItem.folder, "<set-?>");
            Intrinsics.checkNotNullParameter(videoItem.path, "<set-?>");
            videoItem.path = str2;
            videoItem.name = str3;
            // The folder comes from the new path, so /storage/Movies/clip.mp4 gives
            // /storage/Movies. For a bare file name getParent returns null, the check below
            // throws, and the catch shows the error toast.
            String parent = new File(videoItem.path).getParent();
            Intrinsics.checkNotNullExpressionValue(parent, "getParent(...)");
            videoItem.folder = parent;
            allVideosMainActivity.filesChanged = true;
            ArrayList arrayList = null;
            boolean z = useSecondList;
            int i2 = position;
            // Main-list branch: the rename index is used directly for the main adapter's list.
            if (!z) {
                SelectionState selectionState = allVideosMainActivity.videoAdapter;
                if (selectionState != null) {
                    ArrayList arrayList2 = selectionState.videos;
                    if (arrayList2 != null) {
                        // ArrayList.set replaces in place. An index outside the list throws
                        // IndexOutOfBoundsException, which is caught below as a rename error.
                        VideoItem videoItem2 = (VideoItem) arrayList2.set(i2, videoItem);
                    }
                }
                SelectionState adapterNotifier = allVideosMainActivity.videoAdapter;
                if (adapterNotifier != null) {
                    adapterNotifier.notifyDataSetChanged();
                }
                String sb = "videoPosition" + videoItem.position + "renamepos" + i2;
                Timber.tag("RENAMETEST");
                Timber.d(sb);
                MutableLiveData liveData = allVideosMainActivity.getProgressViewModel().files;
                SelectionState selectionState2 = allVideosMainActivity.videoAdapter;
                if (selectionState2 != null) {
                    arrayList = selectionState2.videos;
                }
                // arrayList stays null when the adapter is missing, so the LiveData then receives
                // null.
                liveData.setValue(arrayList);
                return;
            }
            // Second-list branch. For example, with videoItem.position 7 and position 2, slot 7 of
            // the main list and slot 2 of the search list get the updated item.
            SelectionState selectionState3 = allVideosMainActivity.videoAdapter;
            if (selectionState3 != null) {
                ArrayList arrayList3 = selectionState3.videos;
                if (arrayList3 != null) {
                    VideoItem videoItem3 = (VideoItem) arrayList3.set(videoItem.position, videoItem);
                }
            }
            SelectionState adapterNotifier2 = allVideosMainActivity.videoAdapter;
            if (adapterNotifier2 != null) {
                adapterNotifier2.notifyDataSetChanged();
            }
            SecondVideosAdapter secondVideosAdapter = allVideosMainActivity.searchAdapter;
            if (secondVideosAdapter != null) {
                ArrayList arrayList4 = secondVideosAdapter.videos;
                if (arrayList4 != null) {
                    VideoItem videoItem4 = (VideoItem) arrayList4.set(i2, videoItem);
                }
            }
            SecondVideosAdapter adapterNotifier3 = allVideosMainActivity.searchAdapter;
            if (adapterNotifier3 != null) {
                adapterNotifier3.notifyDataSetChanged();
            }
            MutableLiveData liveData2 = allVideosMainActivity.getProgressViewModel().files;
            SelectionState selectionState4 = allVideosMainActivity.videoAdapter;
            if (selectionState4 != null) {
                arrayList = selectionState4.videos;
            }
            // Both branches end by publishing the main adapter's list, never the search list.
            liveData2.setValue(arrayList);
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.text_rename_error), 0).show();
            e.printStackTrace();
        }
    }
}
