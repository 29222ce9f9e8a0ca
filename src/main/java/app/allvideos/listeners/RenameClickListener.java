/*
 * Click handler for the rename dialog's confirm button. It builds the target path from the entered
 * name, then either starts the rename through the activity, closes the dialog when the name
 * matches the current one, or keeps the dialog open with a toast for an empty or taken name.
 * RenameEditorActionListener runs the same checks for the keyboard's done action.
 */
package app.allvideos.listeners;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;
import app.models.VideoItem;
import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosMainActivity;

public final class RenameClickListener implements View.OnClickListener {

    public final String[] arrValues;
    public final AllVideosMainActivity activity;
    public final AlertDialog dialog;
    public final EditText etFileName;
    public final int position;
    public final VideoItem selectedFile;
    public final boolean useSecondList;

    public RenameClickListener(EditText editText, VideoItem videoItem, String[] arrValues, AllVideosMainActivity allVideosMainActivity, AlertDialog deleteDialog, int position, boolean useSecondList) {
        this.etFileName = editText;
        this.selectedFile = videoItem;
        this.arrValues = arrValues;
        this.activity = allVideosMainActivity;
        this.dialog = deleteDialog;
        this.position = position;
        this.useSecondList = useSecondList;
    }

    @Override
    public final void onClick(View view) {
        EditText etFileName = this.etFileName;
        VideoItem selectedFile = this.selectedFile;
        String[] arrValues = this.arrValues;
        AllVideosMainActivity activity = this.activity;
        String name = etFileName.getText().toString();
        // The last element of arrValues is kept as the extension: folder "/sdcard/Movies", name
        // "clip" and arrValues {"old", "mp4"} give "/sdcard/Movies/clip.mp4".
        String newPath = selectedFile.folder + "/" + name + "." + arrValues[arrValues.length - 1];
        File file = new File(newPath);
        Resources resources;
        int messageId;
        // Only a zero-length name is refused here; a name made of spaces passes on to the
        // existence check.
        if (name.equals("")) {
            resources = activity.getResources();
            messageId = R.string.error_empty_file_name;
        } else {
            boolean exists = file.exists();
            // A free target path starts the rename. The keyboard is hidden and the dialog
            // dismissed first, and the name is read again from the field for the call.
            if (!exists) {
                activity.hideKeyboard(etFileName);
                this.dialog.dismiss();
                activity.renameFile(activity, selectedFile, this.position, etFileName.getText().toString(), this.useSecondList);
                return;
            }
            // An existing target whose name equals selectedFile.name counts as no change, so the
            // dialog closes without a rename.
            if (Intrinsics.areEqual(name, selectedFile.name)) {
                activity.hideKeyboard(etFileName);
                this.dialog.dismiss();
                return;
            }
            resources = activity.getResources();
            messageId = R.string.error_empty_file_exists;
        }
        // Both error cases end here and leave the dialog open so the name can be corrected.
        Toast.makeText(activity, resources.getString(messageId), 0).show();
    }
}
