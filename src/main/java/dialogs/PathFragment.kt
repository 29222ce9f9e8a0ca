package dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

/**
 * The progress shown while the media of a granted folder is looked up. The dashboard adds it,
 * not cancelable, under "PathFragment_FLAG" and dismisses it when the loading ends.
 */
class PathFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        // The title feature must be requested before setContentView. Requesting it afterwards
        // throws AndroidRuntimeException.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(ProgressBar(requireContext()))
        // A transparent window background drops the dialog frame, so only the spinner shows.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }
}
