package app.allvideos.listeners;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import app.models.VideoItem;
import app.videos.pager.SecondVideosAdapter;
import app.videos.pager.SelectionState;
import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosMainActivity;

/**
 * Runs after the media scan of a renamed video; updates the item in place and refreshes one or
 * both lists.
 */
public final class RenameScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final AllVideosMainActivity activity;
    public final Context context;
    public final VideoItem selectedFile;
    public final boolean useSecondList;
    public final String newFilePath;
    public final String newFileName;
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
        int i = AllVideosMainActivity.DEFAULT_INT;
        AllVideosMainActivity allVideosMainActivity = activity;
        y1.b_2.j(allVideosMainActivity, "this$0");
        VideoItem videoItem = selectedFile;
        y1.b_2.j(videoItem, "$selectedFile");
        String str2 = newFilePath;
        y1.b_2.j(str2, "$newFilePath");
        String str3 = newFileName;
        y1.b_2.j(str3, "$newFileName");
        Context context = this.context;
        y1.b_2.j(context, "$context");
        try {
            if (uri != null) {
                ContentResolver contentResolver = allVideosMainActivity.getContentResolver();
                if (contentResolver != null) {
                    // Removes the media-store entry that the scan returned.
                    contentResolver.delete(uri, null, null);
                }
            }
            y1.b_2.j(videoItem.name, "<set-?>");
            y1.b_2.j(videoItem.folder, "<set-?>");
            y1.b_2.j(videoItem.path, "<set-?>");
            // The item is changed in place, so every list that holds this same object sees the new
            // path at once.
            videoItem.path = str2;
            videoItem.name = str3;
            String parent = new File(videoItem.path).getParent();
            y1.b_2.i(parent, "getParent(...)");
            // Throws if the new path has no parent directory, and the catch below turns that into
            // a rename error toast.
            videoItem.folder = parent;
            allVideosMainActivity.needsRefresh = true;
            ArrayList arrayList = null;
            boolean z = useSecondList;
            int i2 = position;
            if (!z) {
                SelectionState selectionState = allVideosMainActivity.selectionState;
                if (selectionState != null) {
                    ArrayList arrayList2 = selectionState.items;
                    if (arrayList2 != null) {
                        // The main list is updated at the adapter position. An out-of-range
                        // position throws, and the catch shows the error toast.
                        VideoItem videoItem2 = (VideoItem) arrayList2.set(i2, videoItem);
                    }
                }
                f2.f0_2 adapterNotifier = allVideosMainActivity.selectionState;
                if (adapterNotifier != null) {
                    adapterNotifier.d();
                }
                String sb = "videoPosition" + videoItem.index + "renamepos" + i2;
                v9.a_2 forest = v9.c_2.a;
                forest.h("RENAMETEST");
                forest.b(sb);
                androidx.lifecycle.j0_2 liveData = allVideosMainActivity.getViewModel().videosLiveData;
                SelectionState selectionState2 = allVideosMainActivity.selectionState;
                if (selectionState2 != null) {
                    arrayList = selectionState2.items;
                }
                // The LiveData gets the same list object the adapter holds, or null if there is no
                // selection state.
                liveData.h(arrayList);
                return;
            }
            SelectionState selectionState3 = allVideosMainActivity.selectionState;
            if (selectionState3 != null) {
                ArrayList arrayList3 = selectionState3.items;
                if (arrayList3 != null) {
                    // In two-list mode the main list uses the item's own index, while the second
                    // list uses the adapter position.
                    VideoItem videoItem3 = (VideoItem) arrayList3.set(videoItem.index, videoItem);
                }
            }
            f2.f0_2 adapterNotifier2 = allVideosMainActivity.selectionState;
            if (adapterNotifier2 != null) {
                adapterNotifier2.d();
            }
            SecondVideosAdapter secondVideosAdapter = allVideosMainActivity.secondAdapter;
            if (secondVideosAdapter != null) {
                ArrayList arrayList4 = secondVideosAdapter.items;
                if (arrayList4 != null) {
                    VideoItem videoItem4 = (VideoItem) arrayList4.set(i2, videoItem);
                }
            }
            f2.f0_2 adapterNotifier3 = allVideosMainActivity.secondAdapter;
            if (adapterNotifier3 != null) {
                adapterNotifier3.d();
            }
            androidx.lifecycle.j0_2 liveData2 = allVideosMainActivity.getViewModel().videosLiveData;
            SelectionState selectionState4 = allVideosMainActivity.selectionState;
            if (selectionState4 != null) {
                arrayList = selectionState4.items;
            }
            liveData2.h(arrayList);
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.text_rename_error), 0).show();
            e.printStackTrace();
        }
    }
}
